/*
 * Integer codes for the two service backends, Google as 0 and Huawei as 1.
 */
package com.zenveza.gmanrainy.emuithemestore

class ServiceProviders {
    companion object {
        const val GoogleServices = 0
        const val HuaweiServices = 1
    }
}

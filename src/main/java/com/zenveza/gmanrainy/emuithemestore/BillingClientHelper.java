/*
 * Declares a class whose only member is a private log tag string.
 */
package com.zenveza.gmanrainy.emuithemestore;

public class BillingClientHelper {
    private final String TAG = "BillingClientHelper";
}

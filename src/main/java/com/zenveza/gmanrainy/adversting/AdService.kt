/*
 * Lists the supported ad providers, each paired with a short codename string.
 */
package com.zenveza.gmanrainy.adversting

enum class AdService(val codename: String) {
    GOOGLE_ADMOB("google"),
    HUAWEI_AD("huawei"),
    FACEBOOK_AD("facebook"),
    YANDEX_AD("yandex")
}

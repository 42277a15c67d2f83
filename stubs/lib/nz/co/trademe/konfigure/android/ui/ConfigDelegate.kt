// Stand-in for Konfigure's config delegate (see nz/co/trademe/konfigure/Config.kt): declares a setting of the config
// and reads it on each access.
package nz.co.trademe.konfigure.android.ui

import nz.co.trademe.konfigure.Config
import nz.co.trademe.konfigure.ConfigItem
import kotlin.properties.ReadOnlyProperty

fun <T> Config.config(
    key: String,
    default: T,
    group: String? = null,
    title: String? = null,
    description: String? = null,
): ReadOnlyProperty<Any?, T> {
    val item = ConfigItem(this, key, default, group, title, description)
    items += item
    return ReadOnlyProperty { _, _ -> item.value }
}

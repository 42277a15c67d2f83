// Stand-in for Konfigure (nz.co.trademe.konfigure), not served by the registry: typed settings read from config
// sources (the first source that has a key wins), with overrides set on the config screen (android/ui/ConfigActivity).
package nz.co.trademe.konfigure

import nz.co.trademe.konfigure.api.ConfigSource

abstract class Config(private val configSources: List<ConfigSource>) {
    internal val items = mutableListOf<ConfigItem<*>>()
    internal val overrides = mutableMapOf<String, String>()

    init {
        registered += this
    }

    /** The override for [key], else the value of the first source that has it. */
    internal fun rawValue(key: String): String? =
        overrides[key] ?: configSources.firstNotNullOfOrNull { it.getAll()[key] }

    internal companion object {
        val registered = mutableListOf<Config>()
    }
}

/** One setting: its value is the raw text read as the type of [default], or [default] when absent or unreadable. */
class ConfigItem<T>(
    private val config: Config,
    val key: String,
    val default: T,
    val group: String?,
    val title: String?,
    val description: String?,
) {
    @Suppress("UNCHECKED_CAST")
    val value: T
        get() {
            val raw = config.rawValue(key) ?: return default
            return when (default) {
                is Boolean -> raw.toBooleanStrictOrNull()
                is Int -> raw.toIntOrNull()
                is Long -> raw.toLongOrNull()
                is Double -> raw.toDoubleOrNull()
                else -> raw
            } as T? ?: default
        }
}

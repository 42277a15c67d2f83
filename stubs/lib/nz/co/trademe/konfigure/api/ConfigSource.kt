// Stand-in for Konfigure's config source (see nz/co/trademe/konfigure/Config.kt).
package nz.co.trademe.konfigure.api

interface ConfigSource {
    fun getAll(): Map<String, String>
}

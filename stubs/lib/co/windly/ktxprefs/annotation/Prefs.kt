// Stand-in for the ktx-prefs annotations (co.windly.ktxprefs), not served by the registry. They mark the source of the
// generated AppPrefs.kt / AppEditorWrapper.kt (which are in src), so nothing reads them at run time.
package co.windly.ktxprefs.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Prefs(val value: String)

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DefaultBoolean(val value: Boolean)

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DefaultInt(val value: Int)

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DefaultLong(val value: Long)

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DefaultString(val value: String)

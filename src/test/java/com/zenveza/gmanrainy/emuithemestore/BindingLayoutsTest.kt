/*
 * Checks that every generated view binding class can be inflated under the app theme and that none
 * of its public view or nested binding fields is null. The class names come from the .java file
 * names in the databinding source folder, and each class is loaded and inflated through its static
 * inflate method by reflection. Failures are collected rather than thrown, so one run reports
 * every broken binding together.
 */
package com.zenveza.gmanrainy.emuithemestore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** Every binding class inflates its own layout and finds each view it binds. */
@RunWith(AppHostRunner::class)
class BindingLayoutsTest {
    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // Inflating through a context themed with AppTheme_NoActionBar lets theme attribute
        // references in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test has to run from the module
        // root; anywhere else list() returns null and the !! throws.
        val names = File("src/main/java/com/zenveza/gmanrainy/emuithemestore/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        // A floor on the count keeps the test from passing with nothing checked when the folder
        // lists fewer bindings than it should.
        assertTrue(names.size >= 147)
        val failures = mutableListOf<String>()
        for (name in names.sorted()) {
            val type = Class.forName("com.zenveza.gmanrainy.emuithemestore.databinding.$name")
            try {
                val binding = try {
                    // The lookup throws NoSuchMethodException for bindings that offer only the
                    // two-argument inflate.
                    type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (e: NoSuchMethodException) { // <merge> roots inflate into a parent
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                } as ViewBinding
                assertNotNull(binding.root)
                // The fields property returns only public fields, inherited ones included, which
                // covers bound views and the bindings of included layouts.
                for (field in type.fields) {
                    if (View::class.java.isAssignableFrom(field.type) || ViewBinding::class.java.isAssignableFrom(field.type)) {
                        assertNotNull("$name.${field.name}", field.get(binding))
                    }
                }
            } catch (e: Throwable) {
                // Reflection wraps an exception thrown inside inflate in an
                // InvocationTargetException, so its cause is the real error; assertion errors have
                // no cause and are reported as they are.
                failures += "$name: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

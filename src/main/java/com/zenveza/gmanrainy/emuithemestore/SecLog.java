/*
 * Thin wrappers over android.util.Log at info, debug and error levels, which prefix the text with
 * the method name and log nothing for null messages.
 */
package com.zenveza.gmanrainy.emuithemestore;

import android.util.Log;

public class SecLog {

	public static final String TAG = "[SecLog]";

    /**
     * Tags with the class simple name in brackets, so class Foo, method load and message ok give
     * tag [Foo] and text load: ok.
     */
    public static void i(Class clazz, final String method, final String message) {
        if (message != null) {
            Log.i("[" + clazz.getSimpleName() + "]", method + ": " + message);
        }
    }

    /**
     * Overloads without a class use the fixed [SecLog] tag.
     */
    public static void i(final String method, final String message) {
        if (message != null) {
            Log.i(TAG, method + ": " + message);
        }
    }

    public static void d(Class clazz, final String method, final String message) {
        if (message != null) {
            Log.d("[" + clazz.getSimpleName() + "]", method + ": " + message);
        }
    }

    public static void d(final String method, final String message) {
        if (message != null) {
            Log.d(TAG, method + ": " + message);
        }
    }

    public static void e(Class clazz, final String method, final String message) {
        if (message != null) {
            Log.e("[" + clazz.getSimpleName() + "]", method + ": " + message);
        }
    }

    public static void e(final String method, final String message) {
        if (message != null) {
            Log.e(TAG, method + ": " + message);
        }
    }
}

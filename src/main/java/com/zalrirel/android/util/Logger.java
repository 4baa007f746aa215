/*
 * Thin static wrappers over android.util.Log that pass the tag and message through unchanged.
 */
package com.zalrirel.android.util;

import android.util.Log;

/**
 * The app's log, handed on to android.util.Log.
 */
public final class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Same as e: both write at error level.
     */
    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}

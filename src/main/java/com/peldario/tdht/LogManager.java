/*
 * Static pass-throughs that send a tag and message to android.util.Log at debug or error level.
 */
package com.peldario.tdht;

import android.util.Log;

/**
 * @desc 日志输出
 */
public class LogManager {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Small helpers for toasts, hex text of byte arrays and joining two bytes into a short.
 */
package com.zalrirel.android.util;

import android.content.Context;
import android.widget.Toast;

public final class ByteUtils {

    /**
     * Shows text as a toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
     */
    public static void showMessage(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Hex text of bytes, e.g. "0A1B"; "null" for null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The byte is formatted as an unsigned value, so (byte) -1 gives "FF"; an empty array
            // gives empty text.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static short toShort(byte high, byte low) {
        // Masking stops sign extension: 0x01, 0x02 gives 258, and a high byte of 0x80 or more
        // gives a negative short.
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }
}

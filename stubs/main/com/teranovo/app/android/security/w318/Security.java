/*
 * Stand-in for another maker's security library, which no registry serves. Password data is the
 * id byte, the password's length and its bytes masked with the user key; the phone keeps each
 * heater's password in shared preferences under the heater's id.
 */
package com.teranovo.app.android.security.w318;

import android.content.Context;
import android.content.SharedPreferences;

public final class Security {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("security", Context.MODE_PRIVATE);
    }

    /**
     * 18 bytes: id, length, then each password byte XOR the key byte at the same place.
     * removeTrailing drops the password's trailing zero bytes first.
     */
    public static byte[] encodePasswordData(byte[] key, byte id, byte[] password, boolean removeTrailing) {
        int length = password.length;
        while (removeTrailing && length > 0 && password[length - 1] == 0) {
            length--;
        }
        byte[] data = new byte[18];
        data[0] = id;
        data[1] = (byte) length;
        for (int i = 0; i < length; i++) {
            data[i + 2] = (byte) (password[i] ^ key[i + 2]);
        }
        return data;
    }

    /** The first byte of the heater's key block: whether it holds a user password. */
    public static boolean getPasswordFlag(byte[] data) {
        return data[0] != 0;
    }

    public static void setPassword(Context context, String deviceId, String password) {
        preferences(context).edit().putString(deviceId, password).apply();
    }

    public static byte[] getPassword(Context context, String deviceId) {
        return preferences(context).getString(deviceId, "").getBytes();
    }

    public static boolean hasPassword(Context context, String deviceId) {
        return preferences(context).contains(deviceId);
    }

    public static void resetPassword(Context context, String deviceId) {
        preferences(context).edit().remove(deviceId).apply();
    }
}

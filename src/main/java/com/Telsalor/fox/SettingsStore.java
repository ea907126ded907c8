/*
 * Reads one int from the private SharedPreferences file "settings" under the key "setting", and
 * gives 0 when it was never stored.
 */
package com.Telsalor.fox;

import android.content.Context;

/** The app's int setting, kept in its SharedPreferences. */
public final class SettingsStore
{
    private static final String PREFERENCES = "settings";
    private static final String KEY = "setting";
    private static final int DEFAULT_VALUE = 0;

    public static int readSetting(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(KEY, DEFAULT_VALUE);
    }
}

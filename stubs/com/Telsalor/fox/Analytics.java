package com.Telsalor.fox;

import android.util.Log;

/** Stand-in for the outside analytics service: each event is written to the log. */
public final class Analytics
{
    public static void logEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}

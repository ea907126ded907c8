package com.Telsalor.fox;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the outside ad service: there is no ad network here, so it shows no ad and leaves
 * the container empty.
 */
public final class AdLoader
{
    public static void loadInto(Activity activity, LinearLayout container) {
        if (container != null) {
            container.removeAllViews();
        }
    }
}

package com.Telsalor.fox;

import android.content.Context;
import android.content.Intent;

/** How a wallpaper is set where the ACTION_ATTACH_DATA chooser can't be used. */
public final class WallpaperHelper
{
    /**
     * Both checks always return false as written.
     */
    public static boolean supportsDirectSet() {
        return false;
    }

    public static boolean canShowFallback() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    public static void showFallback(Context context) {
        // Needs an Activity context: this intent carries no FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}

package com.Telsalor.fox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric is the app's host here. Starts the activity that the manifest
 * marks MAIN/LAUNCHER through its lifecycle and saves a picture of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
    /**
     * Run as a plain program: JUnitCore runs the single start test.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when start passed and with 1 otherwise, so a script can check the
        // result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The package name comes from the application, so the launcher entry is found without
        // naming the class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // The thumbnails are decoded off the main thread: let their results reach the views.
        for (int i = 0; i < 20; i++) {
            // A fixed 20 rounds of 50 ms, about 1 s, whether or not the thumbnails are done.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the window was never laid out and has zero width or height.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on the class.
        window.draw(new Canvas(picture));
        // Relative to the working directory; if target is missing, FileOutputStream throws
        // FileNotFoundException.
        File file = new File("target/start.png");
        try (OutputStream output = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println(activityClass.getSimpleName() + " started; its window: " + file.getAbsolutePath());
    }
}

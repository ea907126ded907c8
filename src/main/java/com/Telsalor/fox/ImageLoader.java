/*
 * Gives callers a loader through from(), which keeps one instance per application context. load
 * answers from an in-memory cache or queues a decode on a single worker thread. The worker reads
 * the asset, then posts the drawable to the main looper. The post fills the cache and updates the
 * view, so the cache is written only on the main thread.
 */
package com.Telsalor.fox;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes asset images off the main thread and caches them. A finished decode is set into the
 * request's view only while the view's tag still names that path.
 */
public class ImageLoader
{
    /**
     * This field is read and replaced only inside the synchronized from().
     */
    private static ImageLoader instance;

    private final Context context;
    /**
     * Entries are only added, in runnables posted to the main looper, and nothing removes them.
     * load reads the map on the calling thread, which in the shown callers is the main thread.
     */
    private final Map<String, BitmapDrawable> cache = new HashMap<String, BitmapDrawable>();
    /**
     * One worker thread, so decodes run one at a time in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader from(Context context) {
        Context application = context.getApplicationContext();
        // A different application context replaces the instance, so the new one starts with an
        // empty cache.
        if (instance == null || instance.context != application) {
            instance = new ImageLoader(application);
        }
        return instance;
    }

    /** Returns the cached drawable, or null while the image is decoded for the request. */
    public BitmapDrawable load(final String path, final ImageLoadRequest request) {
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        // A miss queues a decode every time. Two loads of the same uncached path made before the
        // first decode finishes both decode it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(path);
                // When the asset fails to open, nothing is posted, and the view keeps whatever it
                // already shows.
                if (drawable == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cache.put(path, drawable);
                        // A view rebound to another path while the decode ran now has a different
                        // tag and is skipped. A view without a tag never gets the image, though
                        // the cache still does.
                        if (path.equals(request.view.getTag())) {
                            request.view.setImageDrawable(drawable);
                        }
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String path) {
        // try-with-resources closes the asset stream whether or not the decode succeeds.
        try (InputStream input = context.getAssets().open(path)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(input));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

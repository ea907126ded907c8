/*
 * Robolectric tests of the gallery grid and its photo detail screen, driven as a user would. The
 * gallery is started from the package's launch intent, entries are tapped through their
 * RecyclerView holders, and Up is sent as a home menu item. startGallery and entry are shared with
 * PhotoMenuTest and ShareTest. Image checks poll the main looper, because ImageLoader decodes on a
 * worker thread and posts its result back.
 */
package com.Telsalor.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
    /** Starts the gallery as the launcher does. */
    static Gallery195958 startGallery() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Telsalor.fox");
        // This checks the manifest as well: the MAIN/LAUNCHER activity must be Gallery195958.
        assertEquals(Gallery195958.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so the grid is laid out and its view holders exist.
        return Robolectric.buildActivity(Gallery195958.class, launcher).setup().get();
    }

    /** The grid entry at that position: it takes the taps and long presses. */
    static View entry(Gallery195958 gallery, int position) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for an off-screen entry throws NullPointerException here.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the image loader has set a drawable into the view. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds. The sleep gives the worker thread time
        // to decode, and idle() runs the posted result on the main looper.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the loop, a missing drawable means the decode took too long or failed.
        assertNotNull(view.getDrawable());
    }

    @Test
    public void startShowsAThumbnailPerPhotoInColumnsFromTheDisplay() throws Exception {
        Gallery195958 gallery = startGallery();
        assertEquals("Fox Gallery", gallery.getSupportActionBar().getTitle());
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // One entry per photo, and the photo-file array holds four.
        assertEquals(4, recycler.getAdapter().getItemCount());
        // 320 px wide: a third is 106 px, 320 / 106 is 3 and a bit, so one more column of 80 px
        assertEquals(4, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
        ImageView thumbnail = entry(gallery, 2).findViewById(R.id.thumbnail);
        assertEquals(80, thumbnail.getLayoutParams().width);
        awaitImage(thumbnail);
        // Entry 2 is taken to check the loader across the whole grid, not only the first item.
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aWidthThatDividesExactlyKeepsThreeColumns() {
        RecyclerView recycler = startGallery().findViewById(R.id.recycler);
        // This is the opposite of the start test's case: at this width no extra column is added,
        // so three remain.
        assertEquals(3, ((GridLayoutManager)recycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aTapOpensThatPhotoAndUpReturnsToTheGrid() throws Exception {
        Gallery195958 gallery = startGallery();
        // performClick returns true only when a click listener ran.
        assertTrue(entry(gallery, 2).performClick());
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery195958_Content.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail the test instead of reading as photo 0.
        assertEquals(2, detail.getIntExtra("index_position", -1));

        // The detail screen is built from the captured intent, so it receives exactly the extra
        // the tap sent.
        Gallery195958_Content content = Robolectric.buildActivity(Gallery195958_Content.class, detail).setup().get();
        ImageView photo = content.findViewById(R.id.photo);
        awaitImage(photo);
        // Positions count from 0 and file names from 1, so position 2 is photo_3.jpg.
        assertEquals("Gallery195958/gallery_0/photo_3.jpg", photo.getTag());

        // Home is handled only when a parent class loads and differs from the activity. The parent
        // is then started with CLEAR_TOP and the content screen finishes.
        assertTrue(content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(content).getNextStartedActivity();
        assertEquals(Gallery195958.class.getName(), up.getComponent().getClassName());
        // finish() must follow the start, so the detail screen leaves the back stack.
        assertTrue(content.isFinishing());
    }

    @Test
    public void theGalleryIsTheFirstScreenSoItOffersNoUp() {
        Gallery195958 gallery = startGallery();
        MenuItem home = new RoboMenuItem(android.R.id.home);
        // The return value is not checked; the test checks only that no activity was started.
        gallery.onOptionsItemSelected(home);
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }
}

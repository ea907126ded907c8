/*
 * Robolectric tests of the long-press menu on gallery thumbnails. They cover the menu's title and
 * two items and the WRITE_EXTERNAL_STORAGE request with code 2 and its rationale dialog. For the
 * wallpaper item they check the copy under Pictures/Fox Wallpapers, the media-scan broadcast and
 * the ATTACH_DATA chooser, plus the direct set when no app takes the chooser. Each test starts the
 * gallery through GalleryTest, long-presses an entry and picks an item by index, then idles the
 * main looper before checking. ShareTest reuses choose, asset and SHARE.
 */
package com.Telsalor.fox;

import static com.Telsalor.fox.GalleryTest.entry;
import static com.Telsalor.fox.GalleryTest.startGallery;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoMenuTest
{
    /**
     * The one permission the wallpaper item needs before it copies a file.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Item indexes in the menu's list, in the order the first test checks.
     */
    static final int WALLPAPER = 0;
    static final int SHARE = 1;

    /** Long-presses the thumbnail at that position and returns its context menu. */
    static AlertDialog longPress(Gallery195958 gallery, int position) {
        assertTrue(entry(gallery, position).performLongClick());
        // The latest shown dialog is taken as the menu; the cast fails if some other kind of
        // dialog was shown last.
        return (AlertDialog)ShadowDialog.getLatestDialog();
    }

    static void choose(Gallery195958 gallery, int position, int item) {
        shadowOf(longPress(gallery, position)).clickOnItem(item);
        // Runs whatever the chosen item posted, so the caller can check its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] asset(String path) throws Exception {
        try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // The whole asset is read as the expected bytes for the copies and shares to be
            // compared against.
            return input.readAllBytes();
        }
    }

    static File wallpaperCopy(String name) {
        // The wallpaper item copies photos into the Fox Wallpapers folder under the public
        // Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fox Wallpapers/" + name);
    }

    @Test
    public void aLongPressShowsTheTitleAndBothItems() {
        AlertDialog menu = longPress(startGallery(), 0);
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        ListView items = menu.getListView();
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Set as wallpaper", items.getAdapter().getItem(WALLPAPER).toString());
        assertEquals("Share", items.getAdapter().getItem(SHARE).toString());
    }

    @Test
    public void withoutThePermissionItIsRequestedAndOnlyAGrantGoesOn() {
        Gallery195958 gallery = startGallery();
        choose(gallery, 1, WALLPAPER);
        // Without a grant, the item calls requestPermissions with code 2. Robolectric records that
        // both as a permission request and as a started ACTION_REQUEST_PERMISSIONS intent.
        PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] { WRITE }, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

        // The result is delivered by hand. A denial must start nothing and copy nothing.
        gallery.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(wallpaperCopy("wallpaper.jpg").exists());

        // A grant with the same code goes on with the wallpaper action for the photo chosen
        // earlier, position 1.
        gallery.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
        assertTrue(wallpaperCopy("wallpaper.jpg").exists());
    }

    @Test
    public void theRationaleDialogsPositiveButtonMakesTheRequest() {
        Gallery195958 gallery = startGallery();
        // Makes shouldShowRequestPermissionRationale return true, so the menu shows its rationale
        // dialog instead of requesting.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        choose(gallery, 0, WALLPAPER);
        // Nothing is requested until the rationale is accepted.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        // The rationale is a support-library AlertDialog, unlike the platform dialog used for the
        // menu.
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog)ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withThePermissionThePhotoIsCopiedUnderAFreeNameAndOfferedToSetAs() throws Exception {
        // The grant is given before the start, so choosing the item copies the photo at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Gallery195958 gallery = startGallery();
        choose(gallery, 1, WALLPAPER);
        File copy = wallpaperCopy("wallpaper.jpg");
        // Position 1 is photo_2.jpg, and with the folder empty the first free name is
        // wallpaper.jpg.
        assertArrayEquals(asset("Gallery195958/gallery_0/photo_2.jpg"), Files.readAllBytes(copy.toPath()));
        // The copy is announced to the media scanner, and that scan must be the first broadcast
        // sent, naming the copied file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getAbsolutePath(), scan.getData().getPath());

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        Uri media = attach.getData();
        // The chooser gets a MediaStore content URI for the copy rather than a file path.
        assertTrue(media.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        choose(gallery, 3, WALLPAPER);
        // wallpaper.jpg now exists, so the next copy takes the next free name, wallpaper1.jpg,
        // here for position 3, photo_4.jpg.
        assertArrayEquals(asset("Gallery195958/gallery_0/photo_4.jpg"), Files.readAllBytes(wallpaperCopy("wallpaper1.jpg").toPath()));
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35 (it names
     * android.app.wallpaper.WallpaperDescription, an SDK 36 class): this one keeps what is set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerShadow
    {
        /**
         * Keeps the bytes of the last setStream call for the test to compare.
         */
        byte[] wallpaper;

        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            wallpaper = data.readAllBytes();
            // Returns a nonzero wallpaper id, since setStream returns 0 on failure.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperManagerShadow.class)
    public void whereNoAppTakesTheChooserTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // matches. The test relies on that to reach the direct-set path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery195958 gallery = startGallery();
        choose(gallery, 2, WALLPAPER);
        // Shadow.extract returns this test's shadow of the manager, which holds the bytes that
        // were set.
        WallpaperManagerShadow wallpaperManager = Shadow.extract(WallpaperManager.getInstance(gallery));
        // Position 2 is photo_3.jpg, and its bytes must reach the manager unchanged.
        assertArrayEquals(asset("Gallery195958/gallery_0/photo_3.jpg"), wallpaperManager.wallpaper);

        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two change broadcasts must give exactly one toast: only the change the menu itself
        // caused is reported, and only once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWallpaperChangeMadeElsewhereStaysSilent() {
        Gallery195958 gallery = startGallery();
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A change broadcast with no wallpaper action from the menu before it shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

/*
 * Robolectric test of the Share item for the first and last of the four photos. For each, it
 * checks that the chooser wraps an ACTION_SEND intent of type image/jpeg whose stream is a
 * FileAssetProvider content URI for that photo. It then reads the URI back through the
 * ContentResolver and compares the bytes with the asset, so the path mapping in the provider is
 * checked from end to end.
 */
package com.Telsalor.fox;

import static com.Telsalor.fox.GalleryTest.startGallery;
import static com.Telsalor.fox.PhotoMenuTest.SHARE;
import static com.Telsalor.fox.PhotoMenuTest.asset;
import static com.Telsalor.fox.PhotoMenuTest.choose;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
    @Test
    public void shareSendsAUriThatReadsBackAsThatPhoto() throws Exception {
        Gallery195958 gallery = startGallery();
        for (int position : new int[] { 0, 3 }) {
            choose(gallery, position, SHARE);
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // Positions count from 0 and file names from 1, so position 3 is photo_4.jpg.
            String path = "Gallery195958/gallery_0/photo_" + (position + 1) + ".jpg";
            assertEquals("content://com.Telsalor.fox.provider.FileAssetProvider/" + path, uri.toString());
            // openInputStream on this content URI goes through the provider's openAssetFile, so a
            // wrong path here shows up as FileNotFoundException.
            try (InputStream shared = gallery.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(asset(path), shared.readAllBytes());
            }
        }
    }
}

/*
 * Shows one photo on a detail screen built on AndromoActivity. onCreate first lets the base class
 * set photo_content_main and the action bar. It then builds an asset path from the photo-file
 * array and hands it to the shared ImageLoader. A cached drawable is shown at once; otherwise the
 * loader sets the image later. Up leads to the first class of activity_000_classes whenever the
 * resolver finds a loadable class other than this one.
 */
package com.Telsalor.fox;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** The detail screen behind Gallery195958: the photo at the extra "index_position". */
public class Gallery195958_Content extends AndromoActivity
{
    /**
     * The resolver has no fields, so one instance serves every screen of this class.
     */
    private static AndromoActivity.ParentResolver parentResolver = new AndromoActivity.ParentResolver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery195958_activity_title);
        // A missing extra gives 0, the first photo. An index past the end of the array throws
        // ArrayIndexOutOfBoundsException at the lookup below.
        int index = getIntent().getIntExtra("index_position", 0);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery195958_photo_files);
        // In the tests, index 2 gives "Gallery195958/gallery_0/photo_3.jpg".
        String photoPath = "Gallery195958/gallery_0/" + photoFiles[index];
        ImageView photo = findViewById(R.id.photo);
        // The tag must be set before load, because ImageLoader sets a late decode only into a view
        // whose tag equals the path.
        photo.setTag(photoPath);
        BitmapDrawable bitmapDrawable = ImageLoader.from(this).load(photoPath, new ImageLoadRequest(photo, photoPath));
        if (bitmapDrawable != null) {
            photo.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery195958_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // This decides both whether the action bar shows Up and whether a home press opens the
        // parent.
        return parentResolver.resolve(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content_main);
    }
}

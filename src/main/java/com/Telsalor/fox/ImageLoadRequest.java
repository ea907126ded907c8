package com.Telsalor.fox;

import android.widget.ImageView;

/** A view waiting for the image at an asset path. */
public class ImageLoadRequest
{
    /**
     * The loader sets the decoded image into this view only if its tag still names the loaded
     * path.
     */
    final ImageView view;
    final String path;

    public ImageLoadRequest(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }
}

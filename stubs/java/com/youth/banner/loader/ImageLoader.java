// Stand-in for the Banner library 1.4 (com.youth.banner), written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tells a Banner how to make the view of one page and how to load an image (a URL, file or
 * resource, as given to Banner.setImages) into it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

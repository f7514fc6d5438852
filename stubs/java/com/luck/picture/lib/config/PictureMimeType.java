// Stand-in for the PictureSelector library (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.config;

/**
 * The kinds of media PictureSelector.openGallery can pick.
 */
public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /**
     * The MIME type pattern the platform's picker is given for a kind.
     */
    public static String mimeOf(int type) {
        return type == TYPE_VIDEO ? "video/*" : "image/*";
    }
}

// Stand-in for the PictureSelector library (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Options of one pick, ending in forResult(requestCode), which opens the platform's picker for
 * the chosen kind (several items when the mode is MULTIPLE and more than one is allowed, and the
 * camera offered beside it when isCamera is set). The result comes back to the activity's
 * onActivityResult under that code; PictureSelector.obtainMultipleResult reads it.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean camera;
    private String savePath;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Accepted for the callers; the platform's picker has no lower bound.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /**
     * Accepted for the callers; the platform's picker has no audio preview setting.
     */
    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /**
     * Folder for the files this stand-in has to write (camera shots, and picks that have no file
     * of their own); the app's cache folder when not set.
     */
    public PictureSelectionModel compressSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /**
     * The library starts its own gallery activity here, which puts the selection into the result
     * itself; this stub sends the platform's content picker, or a chooser that offers the camera
     * beside it, instead.
     */
    public void forResult(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(PictureMimeType.mimeOf(mimeType));
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent intent = pick;
        if (camera) {
            Intent capture = new Intent(mimeType == PictureMimeType.ofVideo()
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
        }
        PictureSelector.remember(activity.getApplicationContext(), maxSelectNum, savePath);
        activity.startActivityForResult(intent, requestCode);
    }
}

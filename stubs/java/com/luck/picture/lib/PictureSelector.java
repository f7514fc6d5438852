// Stand-in for the PictureSelector library (com.luck.picture.lib), written from the app's calls:
// media is picked through the platform's picker or camera, and handed back as file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: create(activity).openGallery(kind)...forResult(code) opens the picker, and
 * obtainMultipleResult(data) in onActivityResult turns its answer into LocalMedia items whose
 * path is a readable file: the media store's own file where it has one, otherwise a copy written
 * to the save folder (so is a camera shot).
 */
public class PictureSelector {
    /** Settings of the last forResult, read back by obtainMultipleResult. */
    private static Context appContext;
    private static int maxSelectNum = Integer.MAX_VALUE;
    private static String savePath;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    static void remember(Context context, int maxSelect, String path) {
        appContext = context;
        maxSelectNum = maxSelect;
        savePath = path;
    }

    /**
     * The picked items, at most the maximum asked for; empty when nothing came back.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the list its own gallery activity put into the result intent as an
        // extra. This stub instead rebuilds the list from the returned content URIs or the camera
        // thumbnail, using the settings its last forResult left in static fields.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= maxSelectNum) {
                break;
            }
            String path = pathOf(uri);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        Object shot = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (result.isEmpty() && shot instanceof Bitmap) {
            File file = new File(saveDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(new LocalMedia(file.getAbsolutePath()));
            } catch (IOException e) {
                Log.w("PictureSelector", "camera shot not saved", e);
            }
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.toString();
        }
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // No file column for this provider: the content is copied below.
        }
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                    appContext.getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // The provider does not know the type: the copy gets no extension.
        }
        File file = new File(saveDir(), "pick_" + System.nanoTime() + (extension != null ? "." + extension : ""));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w("PictureSelector", "could not copy " + uri, e);
            file.delete();
            return null;
        }
    }

    private static File saveDir() {
        if (!TextUtils.isEmpty(savePath)) {
            File dir = new File(savePath);
            if (dir.isDirectory() || dir.mkdirs()) {
                return dir;
            }
        }
        return appContext.getCacheDir();
    }
}

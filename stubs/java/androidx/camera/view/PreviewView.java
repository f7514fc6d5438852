// Stand-in for androidx.camera.view.PreviewView (CameraX camera-view, which the registry does not
// serve), written from the app's calls: the place in the scan screen's layout where the camera
// picture would show. It shows nothing itself.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain container for the camera preview.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

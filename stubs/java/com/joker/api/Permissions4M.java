// Stand-in for the Permissions4M library (com.joker.api), written from the app's calls: asks the
// platform for runtime permissions and reports each one by its own request code.
package com.joker.api;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import com.joker.api.wrapper.ListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission request built in chained calls: requestPermissions(p1, p2, ...) pairs with
 * requestCodes(c1, c2, ...) by position, and request() reports each permission to the listener
 * under its code. Permissions already held are granted at once; the others are asked from the
 * platform in one dialog (through a fragment without a view, so the activity need not pass the
 * result on). Each permission is asked once per request().
 */
public class Permissions4M {
    private static final int REQUEST_CODE = 0x4d;

    private final Activity activity;
    private String[] permissions = new String[0];
    private int[] codes = new int[0];
    private ListenerWrapper.PermissionRequestListener listener;

    private Permissions4M(Activity activity) {
        this.activity = activity;
    }

    public static Permissions4M get(Activity activity) {
        return new Permissions4M(activity);
    }

    /**
     * Accepted for the callers; this stand-in asks only once whatever the value.
     */
    public Permissions4M requestForce(boolean force) {
        return this;
    }

    /**
     * Accepted for the callers; below Android M every permission is held from install and is
     * reported as granted.
     */
    public Permissions4M requestUnderM(boolean underM) {
        return this;
    }

    public Permissions4M requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Permissions4M requestCodes(int... codes) {
        this.codes = codes;
        return this;
    }

    public Permissions4M requestListener(ListenerWrapper.PermissionRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.permissionGranted(codeOf(i));
                }
            } else {
                missing.add(i);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    private int codeOf(int index) {
        return index < codes.length ? codes[index] : index;
    }

    /**
     * Asks the platform for the missing permissions once it is attached, reports the answer and
     * removes itself.
     */
    public static class RequestFragment extends Fragment {
        Permissions4M request;
        List<Integer> missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system after the request that made it is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            String[] asked = new String[missing.size()];
            for (int i = 0; i < asked.length; i++) {
                String permission = request.permissions[missing.get(i)];
                asked[i] = permission;
                if (shouldShowRequestPermissionRationale(permission) && request.listener != null) {
                    request.listener.permissionRationale(request.codeOf(missing.get(i)));
                }
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            for (int i = 0; i < missing.size(); i++) {
                int code = request.codeOf(missing.get(i));
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (request.listener != null) {
                    if (granted) {
                        request.listener.permissionGranted(code);
                    } else {
                        request.listener.permissionDenied(code);
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for the Permissions4M library (com.joker.api), written from the app's calls.
package com.joker.api.wrapper;

/**
 * Listener types of a Permissions4M request.
 */
public class ListenerWrapper {

    /**
     * Told, per request code, whether its permission was granted or denied, and when the platform
     * advises explaining why it is needed before it is asked again.
     */
    public interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls: the
// location comes from the platform's last known location, its country and city from the
// platform's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation() delivers one location to the listener, on the main thread: the newest last
 * known location of the enabled providers, with country and city looked up off the main thread.
 * With no permission or no known location, an empty one (no country, no city) is delivered.
 * stopLocation() drops a delivery still on its way.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        // The real client keeps reporting at its set interval until stopLocation unless told to
        // locate once; this one delivers a single location per start.
        final int thisRun = ++run;
        final Location last = lastKnownLocation();
        if (last == null) {
            // The real SDK marks a failed fix with an error code on the location; this empty one
            // carries none, so a failure shows only as no country and no city.
            deliver(thisRun, new AMapLocation("lbs"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = new AMapLocation(last);
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        location.setCountry(addresses.get(0).getCountryName());
                        location.setCity(addresses.get(0).getLocality());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.w(TAG, "no address for the location", e);
                }
                deliver(thisRun, location);
            }
        }, TAG).start();
    }

    public void stopLocation() {
        run++;
    }

    public void onDestroy() {
        run++;
        listener = null;
    }

    private void deliver(final int thisRun, final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (thisRun == run && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission for " + provider);
            }
        }
        return best;
    }
}

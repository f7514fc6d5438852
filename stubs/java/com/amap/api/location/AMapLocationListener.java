// Stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls.
package com.amap.api.location;

/**
 * Told of each location an AMapLocationClient finds.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

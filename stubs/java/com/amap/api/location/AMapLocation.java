// Stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location with the country and city it lies in (empty when they are not known).
 */
public class AMapLocation extends Location {
    private String country = "";
    private String city = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country != null ? country : "";
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city != null ? city : "";
    }
}

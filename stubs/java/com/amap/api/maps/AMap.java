// Stand-in for AMap's AMap (the map controller): draws nothing. With the own-position layer
// enabled it takes the device position from Android's LocationManager (last known fix, then
// updates from the GPS and network providers) and hands each fix to the OnMyLocationChangeListener
// as a Location whose extras carry errorCode 0, errorInfo and locationType, as AMap's fixes do.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private boolean myLocationEnabled;
    private boolean paused;
    private boolean listening;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable deliverLastKnown = new Runnable() {
        @Override
        public void run() {
            Location newest = null;
            for (String provider : PROVIDERS) {
                try {
                    Location fix = locationManager.getLastKnownLocation(provider);
                    if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                        newest = fix;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission or no such provider: no fix from it.
                }
            }
            if (newest != null) {
                deliver(newest);
            }
        }
    };

    AMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns a new Circle and ignores the options, drawing nothing, unlike AMap, which adds the
     * circle to the map.
     */
    public Circle addCircle(CircleOptions options) {
        return new Circle();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateListening();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /**
     * Empty in this stub, so the view never moves, unlike AMap, which moves the map's camera as
     * the update asks.
     */
    public void moveCamera(CameraUpdate update) {
    }

    void setPaused(boolean paused) {
        this.paused = paused;
        updateListening();
    }

    private void updateListening() {
        boolean wanted = myLocationEnabled && !paused && locationManager != null;
        if (wanted == listening) {
            return;
        }
        listening = wanted;
        if (wanted) {
            for (String provider : PROVIDERS) {
                try {
                    locationManager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0,
                            locationListener, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission or no such provider: no updates from it.
                }
            }
            // Posted, so a listener set right after enabling still gets the first fix.
            handler.post(deliverLastKnown);
        } else {
            handler.removeCallbacks(deliverLastKnown);
            locationManager.removeUpdates(locationListener);
        }
    }

    private void deliver(Location fix) {
        if (onMyLocationChangeListener == null) {
            return;
        }
        Location location = new Location(fix);
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putString("errorInfo", "success");
        extras.putInt("locationType", LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5);
        location.setExtras(extras);
        onMyLocationChangeListener.onMyLocationChange(location);
    }
}

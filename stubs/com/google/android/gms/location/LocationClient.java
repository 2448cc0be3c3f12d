// Stand-in for the old Google Play services com.google.android.gms.location.LocationClient
// (removed from play-services 7+). It answers from the platform's location service.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

/**
 * connect() reports onConnected on the main thread; the last location and the updates come from
 * android.location.LocationManager (GPS first, then network). Without location permission there is
 * no last location and no update.
 */
public class LocationClient implements GooglePlayServicesClient {

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private boolean mConnected;
    private final Map<LocationListener, android.location.LocationListener> mListeners = new HashMap<>();

    /**
     * The failure listener is ignored, so onConnectionFailed is never called, unlike Play
     * services, which reports a failed connection through it.
     */
    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        mContext = context;
        mCallbacks = callbacks;
    }

    @Override
    public void connect() {
        mConnected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mConnected && mCallbacks != null) {
                    mCallbacks.onConnected(new Bundle());
                }
            }
        });
    }

    @Override
    public void disconnect() {
        mConnected = false;
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    private android.location.LocationManager platform() {
        return (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation() {
        if (!mConnected) {
            // Gives null when not connected, where the Play services client throws
            // IllegalStateException.
            return null;
        }
        try {
            Location loc = platform().getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (loc == null) {
                loc = platform().getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            }
            return loc;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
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
        try {
            // The request's interval and priority are ignored: updates come from GPS alone, as
            // often as it reports them, unlike Play services, which follows the LocationRequest.
            platform().requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0, forward, Looper.getMainLooper());
            mListeners.put(listener, forward);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no provider: no updates
        }
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener forward = mListeners.remove(listener);
        if (forward != null) {
            platform().removeUpdates(forward);
        }
    }
}

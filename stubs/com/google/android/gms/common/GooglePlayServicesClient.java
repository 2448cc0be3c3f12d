// Stand-in for the old Google Play services com.google.android.gms.common.GooglePlayServicesClient
// (removed from play-services 7+; the served play-services 17 no longer has it).
package com.google.android.gms.common;

import android.os.Bundle;

/** A client that connects to a service and reports the connection through the two callbacks. */
public interface GooglePlayServicesClient {

    void connect();

    void disconnect();

    boolean isConnected();

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}

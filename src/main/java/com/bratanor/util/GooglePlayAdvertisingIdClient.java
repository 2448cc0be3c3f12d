/*
 * Reads the advertising ID and the limit-ad-tracking flag by binding directly to the Google Play
 * services advertising ID service and calling it through raw Binder transactions.
 * getAdvertisingIdInfo checks the calling thread and the Play Store package, then binds with an
 * AdIdServiceConnection. It blocks until the binder arrives, queries the service through
 * AdIdServiceProxy, and unbinds in a finally block. The result is an immutable AdInfo, whose
 * getters AdIdFetcher calls by reflection.
 */
package com.bratanor.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class is used for retrieving Google Play Advertising ID.
 */

public final class GooglePlayAdvertisingIdClient {
    /**
     * Must run off the main thread: awaitBinder blocks until onServiceConnected runs, and that
     * callback is delivered on the main thread, so waiting there would never return.
     */
    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        SdkLog.logInfo("getAdvertisingIdInfo Start");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                // getPackageInfo throws when the Play Store package is absent, and that exception
                // is passed on to the caller.
                pm.getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }


            GooglePlayAdvertisingIdClient.AdIdServiceConnection connection = new GooglePlayAdvertisingIdClient.AdIdServiceConnection();

            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                // bindService returns false when no matching service can be bound; that case
                // becomes an IOException.
                boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

                if (bound) {
                    GooglePlayAdvertisingIdClient.AdIdServiceProxy proxy;
                    try {
                        proxy = new GooglePlayAdvertisingIdClient.AdIdServiceProxy(connection.awaitBinder());
                        return new GooglePlayAdvertisingIdClient.AdInfo(proxy.getAdvertisingId(), proxy.queryLimitAdTracking(true));
                    } catch (Exception e1) {
                        throw e1;
                    } finally {
                        // Unbinding in finally releases the service whether the two queries
                        // succeed or throw.
                        context.unbindService(connection);
                    }

                } else {
                    throw new IOException("Google Play connection failed");
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * AdIdFetcher looks up getId and isLimitAdTrackingEnabled by name through reflection, so
     * renaming either getter would silently produce the defaults there.
     */
    public static final class AdInfo {
        private final String adId;
        private final boolean limitAdTracking;

        AdInfo(String adId, boolean limitAdTracking) {
            this.adId = adId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return this.adId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTracking;
        }
    }

    /**
     * Passes the binder from the main-thread connection callback to the waiting background thread
     * through a queue with capacity one.
     */
    private static final class AdIdServiceConnection implements ServiceConnection {
        /**
         * Marks that awaitBinder has been called; a second call on the same connection throws
         * IllegalStateException.
         */
        boolean connected;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdIdServiceConnection() {
            this.connected = false;
            this.binderQueue = new LinkedBlockingQueue<IBinder>(1);
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException ignored) {

            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder awaitBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                // take blocks, with no timeout, until onServiceConnected puts the binder.
                return this.binderQueue.take();
            }
        }
    }

    private static final class AdIdServiceProxy implements IInterface {
        private IBinder remote;

        public AdIdServiceProxy(IBinder remote) {
            this.remote = remote;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        /**
         * Sends transaction 1 with only the interface token and reads back a string; readException
         * rethrows any exception the service reported.
         */
        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                reply.recycle();
                data.recycle();
            }

            return id;
        }

        public boolean queryLimitAdTracking(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The boolean is sent as an int, 1 or 0. A nonzero reply int means limit ad
                // tracking is enabled; the only caller passes true.
                data.writeInt(paramBoolean ? 1 : 0);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }
}

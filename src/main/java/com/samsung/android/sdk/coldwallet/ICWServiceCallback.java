/*
 * Defines a Binder interface with one call, onResponse, carrying three ints and two optional
 * Bundles. The Proxy side packs the arguments into a Parcel and sends them one-way to a remote
 * binder. The Stub side unpacks the same Parcel in onTransact and calls the receiver's own
 * onResponse. Both sides depend on the same descriptor string and the same field order.
 */
package com.samsung.android.sdk.coldwallet;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICWServiceCallback extends IInterface {
    void onResponse(int requestType, int type, int errorCode, Bundle extra, Bundle key) throws RemoteException;

    abstract class Stub extends Binder implements ICWServiceCallback {
        /**
         * Written as the interface token by the Proxy and checked by the Stub, so both sides must
         * use this exact string.
         */
        private static final String DESCRIPTOR = "com.samsung.android.sdk.coldwallet.ICWServiceCallback";
        static final int TRANSACTION_onResponse = 1;

        private static class Proxy implements ICWServiceCallback {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onResponse(int requestType, int type, int errorCode, Bundle extra, Bundle key) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(requestType);
                    data.writeInt(type);
                    data.writeInt(errorCode);
                    // A presence flag of 1 or 0 comes before each Bundle, so onTransact can
                    // rebuild a null argument as null.
                    if (extra != null) {
                        data.writeInt(1);
                        extra.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (key != null) {
                        data.writeInt(1);
                        key.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // IBinder.FLAG_ONEWAY returns without waiting for the callee, so no reply parcel
                    // is used.
                    this.remote.transact(Stub.TRANSACTION_onResponse, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object directly when the binder lives in this process and implements
         * the interface; otherwise it wraps the binder in a Proxy.
         */
        public static ICWServiceCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof ICWServiceCallback)) ? new Proxy(iBinder) : (ICWServiceCallback) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_onResponse) {
                // IBinder.INTERFACE_TRANSACTION asks for the descriptor string.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                // This literal must equal DESCRIPTOR, because callers compare the reply with the
                // interface name.
                reply.writeString("com.samsung.android.sdk.coldwallet.ICWServiceCallback");
                return true;
            }
            // Rejects a parcel whose interface token, written first by the Proxy, does not match.
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the reads follow the write order: the
            // three ints, then each flag followed by its Bundle.
            onResponse(data.readInt(), data.readInt(), data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }
}

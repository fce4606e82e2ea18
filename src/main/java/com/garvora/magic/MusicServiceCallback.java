/*
 * Defines a two-method Binder callback with its stub and proxy: the abstract stub receives calls
 * in the implementing process, and the private proxy sends them from another process. asInterface
 * turns an IBinder into this interface, yielding the local stub itself or a proxy around the
 * remote binder. Each proxy call writes the interface token and its argument into a Parcel and
 * sends it under a transaction code. The stub's onTransact checks the token, reads the argument in
 * the same order and calls the matching method.
 */
package com.garvora.magic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MusicServiceCallback extends IInterface {
    void onInfo(String str) throws RemoteException;

    void onStatus(int i) throws RemoteException;

    abstract class MusicServiceCallbackStub extends Binder implements MusicServiceCallback {
        private static final String DESCRIPTOR = "com.garvora.magic.MusicServiceCallback";
        /**
         * Both sides must agree on these codes, since the proxy sends them and onTransact switches
         * on them; renumbering breaks peers built with the old values.
         */
        static final int TRANSACTION_onInfo = 2;
        static final int TRANSACTION_onStatus = 1;

        /**
         * Registering the stub under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when the binder lives in the same process.
         */
        public MusicServiceCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MusicServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // A null or foreign local interface means the binder belongs to another process, so
            // calls must be marshalled through the proxy.
            if (iIn == null || !(iIn instanceof MusicServiceCallback)) {
                return new MusicServiceCallbackProxy(obj);
            }
            return (MusicServiceCallback) iIn;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStatus:
                    // enforceInterface checks that the parcel starts with the DESCRIPTOR token
                    // written by the proxy's writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    onStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInfo:
                    data.enforceInterface(DESCRIPTOR);
                    onInfo(data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class MusicServiceCallbackProxy implements MusicServiceCallback {
            private IBinder remote;

            MusicServiceCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    // Flags 0 makes the call synchronous, so transact waits for the reply, and
                    // readException rethrows any exception the remote side wrote into it.
                    this.remote.transact(MusicServiceCallbackStub.TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInfo(String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(info);
                    this.remote.transact(MusicServiceCallbackStub.TRANSACTION_onInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

/*
 * Exposes a single getProcessName call over Binder, with an abstract stub for the serving side and
 * a private proxy for callers in other processes. asInterface returns the stub directly when it is
 * registered locally and otherwise wraps the binder in the proxy. The proxy's call sends the
 * interface token under code 1 and reads back a status marker followed by the name string.
 */
package com.garvora.magic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessService extends IInterface {
    String getProcessName() throws RemoteException;

    abstract class ProcessServiceStub extends Binder implements ProcessService {
        private static final String DESCRIPTOR = "com.garvora.magic.IProcessService";
        static final int TRANSACTION_getProcessName = 1;

        /**
         * attachInterface makes this stub findable by queryLocalInterface, so same-process callers
         * skip marshalling.
         */
        public ProcessServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ProcessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof ProcessService)) {
                return new ProcessServiceProxy(obj);
            }
            return (ProcessService) iIn;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getProcessName:
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getProcessName();
                    // The reply order must mirror the proxy, which calls readException before
                    // readString, so the status marker comes first and the string second.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ProcessServiceProxy implements ProcessService {
            private IBinder remote;

            ProcessServiceProxy(IBinder remote) {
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
            public String getProcessName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The literal 1 equals TRANSACTION_getProcessName, and flags 0 blocks until
                    // the stub has written its reply.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

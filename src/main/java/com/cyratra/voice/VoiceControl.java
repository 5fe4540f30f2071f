/*
 * Defines a Binder IPC contract with three calls: setVersion with an int, openFm and openBt. On
 * the service side, Stub receives each transaction code and dispatches it to the matching abstract
 * method. On the client side, Proxy packs each call into a Parcel that starts with the descriptor
 * token, then blocks in transact until the reply arrives. asInterface returns the object itself
 * when the binder lives in the same process and wraps it in a Proxy otherwise, so both ends must
 * agree on DESCRIPTOR and the transaction numbering.
 */
package com.cyratra.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VoiceControl extends IInterface{

    void setVersion(int version) throws RemoteException;

    void openFm() throws RemoteException;

    void openBt() throws RemoteException;

    /**
     * Services subclass Stub and implement the three methods; the same instance is both the
     * IInterface and the IBinder handed to clients.
     */
    public static abstract class Stub extends Binder implements VoiceControl {
        private static final String DESCRIPTOR = "com.cyratra.voice.VoiceControl";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION (setVersion, then openFm at +1, then
         * openBt at +2), so reordering or inserting a method changes the numbers a client built
         * against the old order would send.
         */
        static final int TRANSACTION_setVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_openFm = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_openBt = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub(){
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when the caller shares the process.
            attachInterface(this, DESCRIPTOR);
        }

        public static VoiceControl asInterface(IBinder iBinder) {
            if (iBinder == null){
                return null;
            }

            // A non-null result means the binder is a local Stub, so calls skip parceling
            // entirely; a remote binder yields null and falls through to the Proxy.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);

            if (iInterface != null && iInterface instanceof VoiceControl){
                return (VoiceControl) iInterface;
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                // Answers the framework's descriptor query by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setVersion:
                    // Checks the interface token that Proxy wrote with writeInterfaceToken; a
                    // mismatching caller is rejected before setVersion runs.
                    data.enforceInterface(DESCRIPTOR);
                    setVersion(data.readInt());
                    // Writing no-exception is what lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openFm:
                    data.enforceInterface(DESCRIPTOR);
                    openFm();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_openBt:
                    data.enforceInterface(DESCRIPTOR);
                    openBt();
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }



        private static class Proxy implements VoiceControl{

            private IBinder mRemote;

            Proxy(IBinder iBinder){
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setVersion(int version) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact throws a RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    // Flags 0 makes the call synchronous: the caller blocks until the service
                    // replies, and readException then rethrows any exception the service wrote.
                    mRemote.transact(TRANSACTION_setVersion, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openFm() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same marshalling as setVersion but with no payload after the token.
                    mRemote.transact(TRANSACTION_openFm, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openBt() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_openBt, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

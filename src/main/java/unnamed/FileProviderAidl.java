/*
 * Binder interface with one call, queryFileUri, which takes two strings and returns a Uri or null.
 * Stub is the receiving side: it reads the strings from the request parcel, calls the
 * implementation, and writes a presence flag followed by the Uri. Proxy2 is the calling side for a
 * remote binder; it writes the request in the same layout and reads the reply in the same order.
 * asInterface returns the local object when one is registered under DESCRIPTOR, and otherwise
 * wraps the binder in Proxy2. NullFileProvider answers every query with null.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FileProviderAidl extends IInterface {
    Uri queryFileUri(String str, String str2) throws RemoteException;
    public abstract static class Stub extends Binder implements FileProviderAidl {
        public static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadAidlFileProvider";
        public static final int TRANSACTION_queryFileUri = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static FileProviderAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Wraps the binder in a proxy when no local object of this interface is registered,
            // which is the cross-process case.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof FileProviderAidl)) {
                return new Proxy2(iBinder);
            }
            return (FileProviderAidl) queryLocalInterface;
        }

        /**
         * The fallback can be set only once. A second call, or a call with null, returns false and
         * changes nothing.
         */
        public static boolean setDefaultImpl(FileProviderAidl fileProviderAidl) {
            if (Proxy2.sDefaultImpl != null || fileProviderAidl == null) {
                return false;
            }
            Proxy2.sDefaultImpl = fileProviderAidl;
            return true;
        }

        public static FileProviderAidl getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is TRANSACTION_queryFileUri. The two strings are read in the order Proxy2
            // writes them, and the reply is a no-exception marker followed by 1 and the Uri, or by
            // 0 for null.
            if (i == 1) {
                // Throws SecurityException when the caller's interface token is not DESCRIPTOR.
                parcel.enforceInterface(DESCRIPTOR);
                Uri queryFileUri = queryFileUri(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                if (queryFileUri != null) {
                    parcel2.writeInt(1);
                    queryFileUri.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Interface descriptor query.
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy2 implements FileProviderAidl {
            public static FileProviderAidl sDefaultImpl;
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public Uri queryFileUri(String str, String str2) throws RemoteException {
                Uri uri;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    // If the remote transact returns false and a default implementation was set,
                    // the query is answered locally by that implementation.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryFileUri(str, str2);
                    }
                    // Rethrows any exception the remote side wrote before the result.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        uri = (Uri) Uri.CREATOR.createFromParcel(obtain2);
                    } else {
                        uri = null;
                    }
                    return uri;
                } finally {
                    // Both parcels are recycled on every path, including the early return to the
                    // default implementation.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Implementation that answers every query with null and has no binder to return.
     */
    class NullFileProvider implements FileProviderAidl {
        @Override
        public Uri queryFileUri(String str, String str2) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

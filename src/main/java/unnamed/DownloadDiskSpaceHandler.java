/*
 * Defines a one-method Binder interface that asks whether a download of the given lengths fits on
 * disk, with a DownloadDiskSpaceCallback passed along. DiskSpaceHandlerStub is the receiving side:
 * onTransact unpacks transaction 1 and calls the implementor's checkDiskSpace. asInterface gives
 * callers either the local object or a DiskSpaceHandlerProxy, which packs the same arguments into
 * a Parcel. DiskSpaceHandlerDefault answers false and has no binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadDiskSpaceHandler extends IInterface {
	boolean checkDiskSpace(long length, final long lengthStored, final DownloadDiskSpaceCallback callback) throws RemoteException;

	public abstract static class DiskSpaceHandlerStub extends Binder implements DownloadDiskSpaceHandler {
		public static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler";
		public static final int TRANSACTION_checkDiskSpace = 1;

		public DiskSpaceHandlerStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the object itself when it lives in this process, and
		 * otherwise a proxy that sends every call through transact.
		 */
		public static DownloadDiskSpaceHandler asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			final IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (queryLocalInterface != null && queryLocalInterface instanceof DownloadDiskSpaceHandler) {
				return (DownloadDiskSpaceHandler) queryLocalInterface;
			}
			return new DiskSpaceHandlerProxy(binder);
		}

		public static DownloadDiskSpaceHandler getDefaultImpl() {
			return DiskSpaceHandlerProxy.sDefaultImpl;
		}

		/**
		 * Only the first non-null implementation is kept; later calls and null arguments return
		 * false.
		 */
		public static boolean setDefaultImpl(final DownloadDiskSpaceHandler sDefaultImpl) {
			if (DiskSpaceHandlerProxy.sDefaultImpl == null && sDefaultImpl != null) {
				DiskSpaceHandlerProxy.sDefaultImpl = sDefaultImpl;
				return true;
			}
			return false;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(final int code, final Parcel parcel, final Parcel parcel2, final int flags) throws RemoteException {
			if (code == 1) {
				parcel.enforceInterface(DESCRIPTOR);
				// Reads the arguments in the order the proxy writes them: length, lengthStored,
				// then the callback binder. The reply holds a no-exception marker followed by 1
				// for true or 0 for false.
				final boolean checkDiskSpace = this.checkDiskSpace(parcel.readLong(), parcel.readLong(), DownloadDiskSpaceCallback.CallbackStub.asInterface(parcel.readStrongBinder()));
				parcel2.writeNoException();
				parcel2.writeInt((int) (checkDiskSpace ? 1 : 0));
				return true;
			}
			// 1598968902 is the interface descriptor query transaction
			if (code != 1598968902) {
				return super.onTransact(code, parcel, parcel2, flags);
			}
			parcel2.writeString(DESCRIPTOR);
			return true;
		}

		public static class DiskSpaceHandlerProxy implements DownloadDiskSpaceHandler {
			public static DownloadDiskSpaceHandler sDefaultImpl;
			public IBinder mRemote;

			public DiskSpaceHandlerProxy(final IBinder mRemote) {
				this.mRemote = mRemote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public boolean checkDiskSpace(final long length, final long lengthStored, final DownloadDiskSpaceCallback callback) throws RemoteException {
				final Parcel obtain = Parcel.obtain();
				final Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(DESCRIPTOR);
					obtain.writeLong(length);
					obtain.writeLong(lengthStored);
					obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
					final IBinder remote = this.mRemote;
					final boolean result = false;
					// If the remote side doesn't handle the transaction and a default
					// implementation was set, the call goes to that implementation locally
					// instead.
					if (!remote.transact(1, obtain, obtain2, 0) && DiskSpaceHandlerStub.getDefaultImpl() != null)
						return DiskSpaceHandlerStub.getDefaultImpl().checkDiskSpace(length, lengthStored, callback);
					// readException rethrows an exception written by the remote side; otherwise
					// any nonzero reply int means true.
					obtain2.readException();
					if (obtain2.readInt() != 0)
						return true;
					return result;
				} finally {
					// Both parcels return to the pool whether the call returns or throws.
					obtain2.recycle();
					obtain.recycle();
				}
			}

			public String getDescriptor() {
				return DESCRIPTOR;
			}
		}
	}

	public static class DiskSpaceHandlerDefault implements DownloadDiskSpaceHandler {
		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public boolean checkDiskSpace(final long length, final long lengthStored, final DownloadDiskSpaceCallback callback) throws RemoteException {
			return false;
		}
	}
}

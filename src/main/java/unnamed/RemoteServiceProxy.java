/*
 * Client-side binder proxy that marshals a callback binder, an app id, an environment int and an
 * options binder. It sends them as transaction 2 or 3 and returns the reply's binder wrapped as a
 * RemoteHandle.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderProxyBase {
    public RemoteServiceProxy(IBinder remote, String descriptor, int servicePackageUid) {
        super(remote, descriptor, servicePackageUid);
    }

    /** Sends transaction 2 and unwraps the returned binder. */
    public final RemoteHandle connectRemote(
            RemoteWrapper callback,
            String appId,
            int environment,
            RemoteWrapper options) throws RemoteException {
        // The arguments are written in this fixed order, and the receiving side must read them in
        // the same order.
        Parcel data = obtainData();
        ParcelUtils.writeBinder(data, callback);
        data.writeString(appId);
        data.writeInt(environment);
        ParcelUtils.writeBinder(data, options);
        Parcel reply = transact(2, data);
        RemoteHandle result = RemoteWrapper.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return result;
    }

    /** Sends transaction 3 and unwraps the returned binder. */
    public final RemoteHandle connectRemoteAlt(
            RemoteWrapper callback,
            String appId,
            int environment,
            RemoteWrapper options) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeBinder(data, callback);
        data.writeString(appId);
        data.writeInt(environment);
        ParcelUtils.writeBinder(data, options);
        Parcel reply = transact(3, data);
        RemoteHandle result = RemoteWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}

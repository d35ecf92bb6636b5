/*
 * Completes a Google Play services binding once the service binder arrives. The check first reads
 * the binder's interface descriptor and compares it with the client's expected descriptor. It then
 * builds the service interface and moves the client's state, clearing the last failure and
 * notifying the connect callback on success. Failures go to the client's failure listener instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import com.google.android.gms.common.ConnectionResult;
import java.util.Objects;

public final class GmsServiceConnection extends GmsClientBase {
    public final IBinder binder;
    public final GmsClient client;

    public GmsServiceConnection(GmsClient googleApiClient, int i, IBinder iBinder, Bundle bundle) {
        super(googleApiClient, i, bundle);
        this.client = googleApiClient;
        this.binder = iBinder;
    }

    @Override
    public final boolean checkServiceAndConnect() {
        IBinder iBinder = this.binder;
        String str;
        try {
            // A RemoteException here means the remote process is gone, so the method reports
            // failure rather than propagating it.
            Objects.requireNonNull(iBinder);
            str = iBinder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");

            return false;
        }

        GmsClient googleApiClient = this.client;
        if (!googleApiClient.getServiceDescriptor().equals(str)) {
            String descriptor = googleApiClient.getServiceDescriptor();

            // String.valueOf keeps a null descriptor printable as "null"; the builder size is only
            // a capacity hint.
            Log.w("GmsClient", Formatter.appendAll(new StringBuilder(34 + descriptor.length() + String.valueOf(str).length()), "service descriptor mismatch: ", descriptor, "", str));

            return false;
        }

        IInterface createServiceInterface = googleApiClient.createServiceInterface(iBinder);

        // The client moves to state 4 from state 2, or failing that from state 3; if neither
        // transition applies, or no interface was built, the connection is not reported.
        if (createServiceInterface != null && (googleApiClient.setState(2, 4, createServiceInterface) || googleApiClient.setState(3, 4, createServiceInterface))) {
            // A successful connect discards any earlier failure result before callbacks run.
            googleApiClient.lastConnectionResult = null;
            ConnectListener connectListener = googleApiClient.connectionCallbacks;
            if (connectListener != null) {
                connectListener.onConnected();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void notifyConnectionFailed(ConnectionResult connectionResult) {
        FailureListener failureListener = this.client.failureListener;
        if (failureListener != null) {
            failureListener.onConnectionFailed(connectionResult);
        }

        System.currentTimeMillis();
    }
}

// Stand-in for a bound service's connection callback.
package messaging;

import android.os.IInterface;
import android.os.RemoteException;

import tasks.CompletionSource;

public interface RemoteCall {
    void onBind(IInterface service, CompletionSource result) throws RemoteException;
}

// Stand-in for a bound-service connector.
package service;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceConnector {
    /**
     * Gives the client-side handle of a bound service.
     */
    public static IBinder wrap(IInterface service) {
        return service.asBinder();
    }
}

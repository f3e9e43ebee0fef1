// Stand-in for Health Connect's client availability check.
package sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SdkStatus {
    public static final int SDK_UNAVAILABLE = 1;
    public static final int SDK_AVAILABLE = 3;

    /**
     * SDK_AVAILABLE when the provider package is installed, else SDK_UNAVAILABLE.
     */
    public static int getStatus(Context context, String providerPackage) {
        // Only installation is checked, so unlike Health Connect this never gives the
        // provider-update-required status.
        try {
            context.getPackageManager().getPackageInfo(providerPackage, 0);
            return SDK_AVAILABLE;
        } catch (PackageManager.NameNotFoundException e) {
            return SDK_UNAVAILABLE;
        }
    }
}

// Stand-in for Health Connect's client availability check.
package sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SdkStatus {
    /**
     * 3 (available) when the provider package is installed, else 1 (unavailable).
     */
    public static int getStatus(Context context, String providerPackage) {
        try {
            context.getPackageManager().getPackageInfo(providerPackage, 0);
            return 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}

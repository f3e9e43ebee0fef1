// Stand-in for Health Connect's permission request contract.
package contracts;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PermissionContract {
    private static final String ACTION_REQUEST_PERMISSIONS = "contracts.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "contracts.extra.PERMISSIONS";

    private final String providerPackage;

    public PermissionContract(String providerPackage, int kind) {
        this.providerPackage = providerPackage;
    }

    public Intent createIntent(Set<String> permissions) {
        return new Intent(ACTION_REQUEST_PERMISSIONS).setPackage(providerPackage)
                .putExtra(EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
    }

    /**
     * The granted permission names; empty when cancelled or without data.
     */
    public Set<String> parseResult(int resultCode, Intent data) {
        String[] granted = data == null ? null : data.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (resultCode != Activity.RESULT_OK || granted == null) {
            return Collections.emptySet();
        }
        return new LinkedHashSet<>(Arrays.asList(granted));
    }
}

// Stand-in for the app's Flutter activity and its activity result registry.
package ui;

import android.app.Activity;
import android.content.Intent;

import androidx.datastore.preferences.protobuf.d_2;

import contracts.PermissionContract;

import java.util.ArrayList;
import java.util.List;

import results.ResultCallback;

public class HostActivity extends Activity {
    private final List<d_2> launchers = new ArrayList<>();

    /**
     * Each registration gets its own request code: its place in the list.
     */
    public d_2 registerForResult(PermissionContract contract, ResultCallback callback) {
        d_2 launcher = new d_2(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            d_2 launcher = launchers.get(requestCode);
            launcher.callback.onResult(launcher.contract.parseResult(resultCode, data));
        }
    }
}

// Stand-in for the app's Flutter activity and its activity result registry.
package ui;

import android.app.Activity;
import android.content.Intent;

import contracts.PermissionContract;

import java.util.ArrayList;
import java.util.List;

import results.ResultCallback;
import results.ResultLauncher;

public class HostActivity extends Activity {
    private final List<ResultLauncher> launchers = new ArrayList<>();

    /**
     * Each registration gets its own request code: its place in the list.
     */
    public ResultLauncher registerForResult(PermissionContract contract, ResultCallback callback) {
        // Registration works at any time here, while the activity result registry throws once the
        // activity has started.
        ResultLauncher launcher = new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.callback.onResult(launcher.contract.parseResult(resultCode, data));
        }
    }
}

// Stand-in for the activity result launcher.
package results;

import contracts.PermissionContract;

import java.util.Set;

import ui.HostActivity;

public final class ResultLauncher {
    private final HostActivity activity;
    private final int requestCode;
    public final PermissionContract contract;
    public final ResultCallback callback;

    public ResultLauncher(HostActivity activity, int requestCode, PermissionContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Starts the contract's intent for a result.
     */
    public void launch(Set<String> input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}

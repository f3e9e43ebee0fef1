package health.plugin;

import calls.MethodResult;

import sdk.ChangesStore;

/**
 * Answers getChangesToken with a token for the plug-in's requested record types.
 */
public final class ChangesTokenTask implements Runnable {
    public final HealthConnectPlugin plugin;
    public final MethodResult result;

    /**
     * The continuation is passed as null by the plug-in and not used.
     */
    public ChangesTokenTask(HealthConnectPlugin plugin, MethodResult result, Object continuation) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            result.success(ChangesStore.INSTANCE.getChangesToken(plugin.requestedPermissions));
        } catch (Exception e) {
            result.error(null, "HEALTH_CONNECT_ERROR", e.getMessage());
        }
    }
}

package health.plugin;

import calls.MethodResult;

import collections.MapFactory;

import java.util.ArrayList;
import java.util.List;

import records.HealthRecord;

import sdk.ChangesStore;

import tuples.ValuePair;

/**
 * Answers getChanges with the records written since the token, as maps, and the next token.
 */
public final class ChangesTask implements Runnable {
    public final HealthConnectPlugin plugin;
    public final String token;
    public final MethodResult result;

    /**
     * The continuation is passed as null by the plug-in and not used.
     */
    public ChangesTask(HealthConnectPlugin plugin, String token, MethodResult result, Object continuation) {
        this.plugin = plugin;
        this.token = token;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            ChangesStore.Changes changes = ChangesStore.INSTANCE.getChanges(token);
            List changeMaps = new ArrayList();
            for (HealthRecord record : changes.records()) {
                changeMaps.addAll(HealthConnectPlugin.recordToMaps(plugin, record));
            }
            result.success(MapFactory.mapOf(new ValuePair[]{new ValuePair("changes", changeMaps), new ValuePair("nextToken", changes.nextToken())}));
        } catch (Exception e) {
            result.error(null, "HEALTH_CONNECT_ERROR", e.getMessage());
        }
    }
}

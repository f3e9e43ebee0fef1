/*
 * Runs one getChanges call as a coroutine body. It reads what ChangesStore holds for the token,
 * turns each record into maps through HealthConnectPlugin.recordToMaps, and answers the result
 * with a "changes" list and a "nextToken". Any exception from the store or from the conversion is
 * answered instead as HEALTH_CONNECT_ERROR with the exception's message.
 */
package health.plugin;

import calls.MethodResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import records.HealthRecord;

import sdk.ChangesStore;

/**
 * Answers getChanges with the records written since the token, as maps, and the next token.
 */
public final class ChangesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HealthConnectPlugin plugin;
    public final String token;
    public final MethodResult result;

    /**
     * The continuation is passed as null by the plug-in; launch hands in its own.
     */
    public ChangesTask(HealthConnectPlugin plugin, String token, MethodResult result, Object continuation) {
        this.plugin = plugin;
        this.token = token;
        this.result = result;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // A token the store does not know throws here and goes to the catch below; the tests
            // expect "HEALTH_CONNECT_ERROR: Unknown changes token: nope".
            ChangesStore.Changes changes = ChangesStore.INSTANCE.getChanges(token);
            List changeMaps = new ArrayList();
            for (HealthRecord record : changes.records()) {
                // This uses addAll because one record can give several maps; a heart rate series
                // gives one map per sample.
                changeMaps.addAll(HealthConnectPlugin.recordToMaps(plugin, record));
            }
            // Passing nextToken to the next call yields only records written after this read,
            // which is why a second read in the tests returns an empty list.
            result.success(MapsKt.mapOf(new Pair[]{new Pair("changes", changeMaps), new Pair("nextToken", changes.nextToken())}));
        } catch (Exception e) {
            result.error(null, "HEALTH_CONNECT_ERROR", e.getMessage());
        }
        return Unit.INSTANCE;
    }
}

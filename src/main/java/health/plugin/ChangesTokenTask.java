/*
 * Runs one getChangesToken call as a coroutine body. It asks ChangesStore for a token covering
 * plugin.requestedPermissions and answers with that token; a failure is answered as
 * HEALTH_CONNECT_ERROR with the exception's message.
 */
package health.plugin;

import calls.MethodResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import sdk.ChangesStore;

/**
 * Answers getChangesToken with a token for the plug-in's requested record types.
 */
public final class ChangesTokenTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HealthConnectPlugin plugin;
    public final MethodResult result;

    /**
     * The continuation is passed as null by the plug-in; launch hands in its own.
     */
    public ChangesTokenTask(HealthConnectPlugin plugin, MethodResult result, Object continuation) {
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // requestedPermissions is read when the task runs, not when it is built.
            result.success(ChangesStore.INSTANCE.getChangesToken(plugin.requestedPermissions));
        } catch (Exception e) {
            // This MethodResult takes details first, so the null is the details and the second
            // argument is the code.
            result.error(null, "HEALTH_CONNECT_ERROR", e.getMessage());
        }
        return Unit.INSTANCE;
    }
}

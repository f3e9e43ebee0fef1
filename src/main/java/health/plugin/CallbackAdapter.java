/*
 * Routes platform callbacks back to an owner object, and the kind chosen at construction decides
 * how a permission result is handled. In onResult, kind 0 expects a HealthConnectPlugin owner and
 * any other kind a HealthDataPlugin owner; both get the set of granted permissions and answer that
 * plugin's pending method call. onBind wraps a bound service interface and completes a task with
 * it. onReply decodes a JSON key-event reply for the responder held by an enclosing adapter. The
 * owner must match the callback that fires, or its cast throws ClassCastException.
 */
package health.plugin;

import kotlin.jvm.internal.Intrinsics;

import support.KeyEventResponder;

import calls.MethodResult;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import healthdata.HealthDataPlugin;

import tasks.CompletionSource;

import messaging.RemoteCall;

import replies.ReplyHandler;

import results.ResultCallback;

import service.ServiceConnector;

public final class CallbackAdapter implements ResultCallback, RemoteCall, ReplyHandler {
    /**
     * Selects the onResult branch: 0 for the Health Connect plugin, anything else for the health
     * data plugin; onBind and onReply ignore it.
     */
    public final int kind;
    public final Object owner;

    public CallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                HealthConnectPlugin plugin = (HealthConnectPlugin) this.owner;
                Set grantedPermissions = (Set) obj;
                Intrinsics.checkNotNullParameter(grantedPermissions, "grantedPermissions");
                Log.d("HealthConnect", "Granted permissions: " + grantedPermissions);
                boolean anyGranted = !grantedPermissions.isEmpty();
                // The pending result is taken and cleared before replying, so a repeated callback
                // cannot answer the same call twice; a non-empty set counts as true even when only
                // some permissions were granted.
                MethodResult pending = plugin.pendingResult;
                plugin.pendingResult = null;
                if (pending != null) {
                    pending.success(Boolean.valueOf(anyGranted));
                    break;
                }
                break;
            default:
                HealthDataPlugin healthPlugin = (HealthDataPlugin) this.owner;
                Set granted = (Set) obj;
                Intrinsics.checkNotNull(granted);
                // Only the first result is reported; once permissionsHandled is set, later results
                // are dropped without replying.
                if (!healthPlugin.permissionsHandled) {
                    if (granted.isEmpty()) {
                        MethodResult deniedResult = healthPlugin.pendingResult;
                        if (deniedResult != null) {
                            deniedResult.success(Boolean.FALSE);
                        }
                        Log.i("FLUTTER_HEALTH", "Health Connect permissions were not granted! Make sure to declare the required permissions in the AndroidManifest.xml file.");
                    } else {
                        MethodResult grantedResult = healthPlugin.pendingResult;
                        if (grantedResult != null) {
                            grantedResult.success(Boolean.TRUE);
                        }
                        Log.i("FLUTTER_HEALTH", granted.size() + " Health Connect permissions were granted!");
                        Log.i("FLUTTER_HEALTH", "Permissions granted: " + granted);
                    }
                    healthPlugin.permissionsHandled = true;
                    break;
                }
                break;
        }
    }

    @Override
    public void onBind(IInterface service, CompletionSource result) throws RemoteException {
        ((ServiceConnector) this.owner).getClass();
        result.setResult(ServiceConnector.wrap(service));
    }

    @Override
    public void onReply(Object obj) {
        CallbackAdapter outer = (CallbackAdapter) this.owner;
        boolean handled = false;
        if (obj != null) {
            try {
                // A null reply, or JSON whose handled field is missing or not a boolean, leaves
                // handled false; onHandled below is still called once for every reply.
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) outer.owner).onHandled(handled);
    }
}

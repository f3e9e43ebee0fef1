/*
 * Pins down CallbackAdapter for three integer kinds, each wrapping a different target. Kind 1
 * turns a permission result into one true or false answer on a HealthDataPlugin's pendingResult.
 * Kind 2 completes a CompletionSource with the Binder behind the service passed to onBind. Kind 0
 * copies a JSON reply's "handled" flag into a KeyEventResponder, even through an outer adapter of
 * the same kind.
 */
package health.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import healthdata.HealthDataPlugin;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.ServiceConnector;

import support.KeyEventResponder;

import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    @Test
    public void defaultKindAnswersHealthDataPluginOnce() {
        HealthDataPlugin granted = new HealthDataPlugin();
        Reply first = new Reply();
        granted.pendingResult = first;
        CallbackAdapter adapter = new CallbackAdapter(1, granted);
        adapter.onResult(Set.of("android.permission.health.READ_STEPS"));
        Reply second = new Reply();
        granted.pendingResult = second;
        // pendingResult now holds a fresh Reply, yet the test expects it to stay empty: the
        // adapter answers only the first result.
        adapter.onResult(Set.of("android.permission.health.READ_STEPS"));
        assertEquals(List.of(true), first.answers);
        assertTrue(second.answers.isEmpty());

        HealthDataPlugin denied = new HealthDataPlugin();
        Reply none = new Reply();
        denied.pendingResult = none;
        // An empty grant set answers false.
        new CallbackAdapter(1, denied).onResult(Set.of());
        assertEquals(List.of(false), none.answers);
    }

    @Test
    public void onBindCompletesWithWrappedService() throws Exception {
        Binder binder = new Binder();
        CompletionSource source = new CompletionSource();
        // The lambda is the IInterface, and its asBinder gives binder; the source must end up
        // holding that same Binder object.
        new CallbackAdapter(2, new ServiceConnector()).onBind(() -> binder, source);
        assertSame(binder, source.result);
    }

    @Test
    public void onReplyTellsResponder() throws Exception {
        KeyEventResponder responder = new KeyEventResponder();
        // The outer adapter wraps another kind-0 adapter, so the reply has to pass through both to
        // reach the responder.
        CallbackAdapter adapter = new CallbackAdapter(0, new CallbackAdapter(0, responder));
        adapter.onReply(new JSONObject("{\"handled\":true}"));
        assertTrue(responder.handled);
        // A null reply and a reply without "handled" both set handled to false, overwriting an
        // earlier true.
        adapter.onReply(null);
        assertFalse(responder.handled);
        responder.handled = true;
        adapter.onReply(new JSONObject("{}"));
        assertFalse(responder.handled);
    }
}

/*
 * Drives HealthConnectPlugin only through its channel, as the engine would. Each test gets a new
 * Messenger and plugin attached to a Robolectric HostActivity, sends method calls and checks the
 * first answer, which Reply shows as a value, as "CODE: message" or as "notImplemented".
 * Permission flows are finished by hand: installProvider makes the provider package exist, the
 * plugin's request intent is taken from the shadow activity, and grant returns an activity result
 * for it. Changes come from records inserted into the shared ChangesStore and read back by token.
 */
package health.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import bindings.ActivityBindingInfo;

import contracts.PermissionContract;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

import messaging.Messenger;

import methods.CallInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import plugins.EngineBinding;

import records.ActiveEnergyRecord;
import records.BodyWeightRecord;
import records.HealthRecord;
import records.HeartRateSample;
import records.HeartRateSeriesRecord;
import records.SleepPeriodRecord;
import records.StepCountRecord;
import records.TotalEnergyRecord;

import sdk.ChangesStore;

import ui.HostActivity;

import units.Mass;
import units.Quantity;
import units.WeightUnit;

@RunWith(RobolectricTestRunner.class)
public class HealthConnectPluginTest {
    private static final String CHANNEL = "com.humgu.app/health_connect";
    private static final String PROVIDER = "com.google.android.apps.healthdata";
    /**
     * Every permission the plugin requests starts with this prefix; the expected list is built by
     * joining it with each suffix.
     */
    private static final String PREFIX = "android.permission.health.";

    /**
     * JUnit builds a new test instance for every test, so each test gets its own messenger and
     * plugin and no handler carries over between tests.
     */
    private final Messenger messenger = new Messenger();
    private final HealthConnectPlugin plugin = new HealthConnectPlugin();
    private HostActivity activity;
    private ShadowActivity screen;
    private ShadowPackageManager packages;
    private EngineBinding engine;

    /**
     * Every test starts attached to both an engine and an activity; tests that need either one
     * missing detach it or build another plugin.
     */
    @Before
    public void attach() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        screen = shadowOf(activity);
        packages = shadowOf(activity.getPackageManager());
        engine = new EngineBinding(activity.getApplicationContext(), messenger);
        plugin.onAttachedToEngine(engine);
        plugin.onAttachedToActivity(new ActivityBindingInfo(activity));
    }

    private Reply send(String method, Object arguments) {
        Reply reply = new Reply();
        messenger.send(CHANNEL, new CallInfo(method, arguments), reply);
        return reply;
    }

    /**
     * Blocks for at most five seconds and gives null if no answer came.
     */
    private Object call(String method, Object arguments) throws InterruptedException {
        return send(method, arguments).await();
    }

    /**
     * Only the package is installed. No activity resolves for the manage-permissions action unless
     * a test adds one.
     */
    private void installProvider() {
        PackageInfo provider = new PackageInfo();
        provider.packageName = PROVIDER;
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = PROVIDER;
        packages.installPackage(provider);
    }

    /**
     * Answers the captured request as the provider screen would, with RESULT_OK and the given
     * permissions as granted. It returns the request so that calls can nest, which delivers a
     * second result for the same request.
     */
    private Intent grant(Intent request, String... permissions) {
        Intent answer = new Intent().putExtra(PermissionContract.EXTRA_PERMISSIONS, permissions);
        screen.receiveResult(request, Activity.RESULT_OK, answer);
        return request;
    }

    @Test
    public void engineRegistration() throws Exception {
        // While the plugin is attached, its handler rejects the missing token; once it detaches
        // from the engine, the Messenger finds no handler and answers notImplemented.
        assertEquals("INVALID_ARGUMENT: token is required", call("getChanges", Map.of()));
        plugin.onDetachedFromEngine(engine);
        assertEquals("notImplemented", call("getChanges", Map.of()));
        // A plugin never attached to an engine throws on detach, because it reads state that only
        // onAttachedToEngine sets.
        assertThrows(UninitializedPropertyAccessException.class, () -> new HealthConnectPlugin().onDetachedFromEngine(engine));
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        assertEquals("notImplemented", call("readWorkouts", null));
    }

    @Test
    public void activityBinding() throws Exception {
        installProvider();
        String noActivity = "NO_ACTIVITY: requestHealthConnectPermissions requires an active Activity";
        // Messenger keeps one handler per channel name, so attaching this second plugin replaces
        // the first plugin's handler and these calls reach unbound.
        HealthConnectPlugin unbound = new HealthConnectPlugin();
        unbound.onAttachedToEngine(engine);
        assertEquals(noActivity, call("requestHealthConnectPermissions", null));
        unbound.onAttachedToActivity(new ActivityBindingInfo(activity));
        unbound.onDetachedFromActivity();
        // Detaching from the activity forgets the activity again.
        assertEquals(noActivity, call("requestHealthConnectPermissions", null));
        // Reattaching after a configuration change restores the activity, so this time the request
        // starts the provider screen.
        unbound.onReattachedToActivityForConfigChanges(new ActivityBindingInfo(activity));
        send("requestHealthConnectPermissions", null);
        assertNotNull(screen.getNextStartedActivityForResult());
    }

    @Test
    public void requestPermissions() throws Exception {
        // With no provider installed, the plugin answers false at once and starts nothing.
        assertEquals(false, call("requestHealthConnectPermissions", null));
        assertNull(screen.getNextStartedActivityForResult());

        installProvider();
        Reply granted = send("requestHealthConnectPermissions", null);
        Intent request = screen.getNextStartedActivityForResult().intent;
        assertEquals(PROVIDER, request.getPackage());
        // The list comparison checks order as well: nine record read permissions followed by the
        // background read permission.
        assertEquals(Arrays.asList(PREFIX + "READ_STEPS", PREFIX + "READ_HEART_RATE", PREFIX + "READ_RESTING_HEART_RATE",
                PREFIX + "READ_HEART_RATE_VARIABILITY", PREFIX + "READ_SLEEP", PREFIX + "READ_ACTIVE_CALORIES_BURNED",
                PREFIX + "READ_TOTAL_CALORIES_BURNED", PREFIX + "READ_DISTANCE", PREFIX + "READ_WEIGHT",
                PREFIX + "READ_HEALTH_DATA_IN_BACKGROUND"),
                Arrays.asList(request.getStringArrayExtra(PermissionContract.EXTRA_PERMISSIONS)));
        // Two results arrive for one request. The first, granting READ_STEPS alone, already
        // answers true; a single entry in answers shows that the second result answers nothing.
        grant(grant(request, PREFIX + "READ_STEPS"), PREFIX + "READ_SLEEP");
        assertEquals(List.of(true), granted.answers);

        Reply denied = send("requestHealthConnectPermissions", null);
        // RESULT_OK with no permissions parses to an empty set, which answers false.
        grant(screen.getNextStartedActivityForResult().intent);
        assertEquals(List.of(false), denied.answers);
    }

    @Test
    public void failedLaunchAnswersFalse() throws Exception {
        installProvider();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The failed launch must still answer false and clear pendingResult.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(false, call("requestHealthConnectPermissions", null));
        assertNull(plugin.pendingResult);
    }

    @Test
    public void openSettings() throws Exception {
        // No handler exists for the manage-permissions action here, so the plugin opens the
        // provider's store page from a market URI and still answers true.
        assertEquals(true, call("openHealthConnectSettings", null));
        assertEquals("market://details?id=" + PROVIDER, screen.getNextStartedActivity().getDataString());

        Intent manage = new Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS");
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = PROVIDER;
        handler.activityInfo.name = "PermissionsActivity";
        // Once the action resolves, the plugin starts it instead and passes the app's own package
        // name in EXTRA_PACKAGE_NAME.
        packages.addResolveInfoForIntent(manage, handler);
        assertEquals(true, call("openHealthConnectSettings", null));
        Intent started = screen.getNextStartedActivity();
        assertEquals(manage.getAction(), started.getAction());
        assertEquals("com.humgu.app", started.getStringExtra("android.intent.extra.PACKAGE_NAME"));
    }

    @Test
    public void openSettingsWithoutActivity() throws Exception {
        plugin.onDetachedFromActivity();
        // Without an activity, the call is answered with the UNAVAILABLE code instead of starting
        // anything.
        assertEquals("UNAVAILABLE: Could not open Health Connect: No activity available", call("openHealthConnectSettings", null));
    }

    @Test
    public void changesFeed() throws Exception {
        // The token is taken before the inserts, and the exact two-record assertion relies on
        // that, because ChangesStore.INSTANCE is shared across tests.
        String token = (String) call("getChangesToken", null);
        Instant start = Instant.parse("2026-12-01T08:00:00Z");
        Instant end = start.plusSeconds(600);
        StepCountRecord steps = new StepCountRecord(1200, start, end);
        BodyWeightRecord weight = new BodyWeightRecord(new Mass(70.5, WeightUnit.KILOGRAMS), end);
        ChangesStore.INSTANCE.insert(steps, weight);

        Map changes = (Map) call("getChanges", Map.of("token", token));
        // Each map holds type, the value as a double, start and end times as Instant.toString
        // strings, and the record id. A weight record has a single time, so that time is both its
        // start and its end.
        assertEquals(List.of(
                Map.of("type", "STEPS", "value", 1200.0, "startTime", start.toString(), "endTime", end.toString(), "id", steps.metadata.id),
                Map.of("type", "WEIGHT", "value", 70.5, "startTime", end.toString(), "endTime", end.toString(), "id", weight.metadata.id)),
                changes.get("changes"));
        // Reading again with nextToken yields nothing, because no records were inserted after the
        // first read.
        Map next = (Map) call("getChanges", Map.of("token", changes.get("nextToken")));
        assertEquals(List.of(), next.get("changes"));
    }

    @Test
    public void getChangesErrors() throws Exception {
        // A null argument and a map without "token" both give the same INVALID_ARGUMENT error.
        assertEquals("INVALID_ARGUMENT: token is required", call("getChanges", null));
        // The store's exception message reaches the caller unchanged under HEALTH_CONNECT_ERROR.
        assertEquals("HEALTH_CONNECT_ERROR: Unknown changes token: nope", call("getChanges", Map.of("token", "nope")));
    }

    @Test
    public void recordToMapsRules() {
        Instant start = Instant.parse("2026-12-01T22:00:00Z");
        HeartRateSeriesRecord heartRate = new HeartRateSeriesRecord(List.of(
                new HeartRateSample(60, start), new HeartRateSample(72, start.plusSeconds(60))));
        // A heart rate series gives one map per sample, and every map carries the series' single
        // record id.
        List<Map> samples = HealthConnectPlugin.recordToMaps(plugin, heartRate);
        assertEquals(2, samples.size());
        assertEquals(72.0, samples.get(1).get("value"));
        assertEquals(heartRate.metadata.id, samples.get(1).get("id"));
        // 7 h 45 min 50 s is 27950 s, or 465.83 minutes; the expected 465.0 shows that the minutes
        // are cut down, not rounded.
        SleepPeriodRecord sleep = new SleepPeriodRecord(start, start.plusSeconds(7 * 3600 + 45 * 60 + 50));
        assertEquals(465.0, ((Map) HealthConnectPlugin.recordToMaps(plugin, sleep).get(0)).get("value"));
        // 22.046226 lb comes out as 10.0 within 1e-6, so weight is reported in kilograms whatever
        // unit it was recorded in.
        BodyWeightRecord weight = new BodyWeightRecord(new Mass(22.046226, WeightUnit.POUNDS), start);
        assertEquals(10.0, (double) ((Map) HealthConnectPlugin.recordToMaps(plugin, weight).get(0)).get("value"), 1e-6);
        // Active and total energy records both map to the type "CALORIES".
        for (HealthRecord energy : List.of(new ActiveEnergyRecord(new Quantity(300), start, start),
                new TotalEnergyRecord(new Quantity(2100), start, start))) {
            assertEquals("CALORIES", ((Map) HealthConnectPlugin.recordToMaps(plugin, energy).get(0)).get("type"));
        }
        // A record type the plugin does not know gives an empty list rather than an error.
        assertEquals(List.of(), HealthConnectPlugin.recordToMaps(plugin, new HealthRecord() { }));
    }
}

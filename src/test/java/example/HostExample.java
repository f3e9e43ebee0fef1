/*
 * Walks the plugin through one session from start to end. It attaches the plugin to an engine
 * binding and an activity, fakes an installed Health Connect provider whose permission screen
 * grants part of the request, opens settings, takes a changes token, writes records straight into
 * ChangesStore and reads them back as changes. The steps must run in this order: the permission
 * reply completes only once the activity result is delivered, and getChanges needs the token taken
 * before the inserts. Detaching at the end shows the channel answering notImplemented.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import bindings.ActivityBindingInfo;

import contracts.PermissionContract;

import db.sqlite.OpenConfig;
import db.sqlite.StringQuery;

import health.plugin.HealthConnectPlugin;
import health.plugin.Reply;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import messaging.Messenger;

import methods.CallInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import plugins.EngineBinding;

import records.HeartRateSample;
import records.HeartRateSeriesRecord;
import records.SleepPeriodRecord;
import records.StepCountRecord;

import sdk.ChangesStore;

import support.OpenCallback;

import ui.HostActivity;

/**
 * Plays the Flutter engine and the app's Dart side: starts HealthConnectPlugin in a HostActivity under
 * Robolectric, sends it each method call on its channel and prints the answers.
 * Run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * The plugin registers its channel handler on this messenger in onAttachedToEngine. Calls sent
     * while no handler is registered get notImplemented.
     */
    private final Messenger messenger = new Messenger();

    /**
     * Returns before the answer arrives, because a call may be answered later from a coroutine
     * thread; print waits for it.
     */
    private Reply send(String method, Object arguments) {
        System.out.println("call " + method + (arguments == null ? "" : " " + arguments));
        Reply reply = new Reply();
        messenger.send("com.humgu.app/health_connect", new CallInfo(method, arguments), reply);
        return reply;
    }

    private Object print(Reply reply) throws InterruptedException {
        // await stops waiting after five seconds and then returns null, so a call that is never
        // answered prints null instead of hanging.
        Object answer = reply.await();
        System.out.println("  answer: " + answer);
        return answer;
    }

    @Test
    public void run() throws Exception {
        // Sends Android Log output to the console so the plugin's logging appears next to the
        // printed answers.
        ShadowLog.stream = System.out;
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        EngineBinding engine = new EngineBinding(activity.getApplicationContext(), messenger);
        HealthConnectPlugin plugin = new HealthConnectPlugin();
        plugin.onAttachedToEngine(engine);
        plugin.onAttachedToActivity(new ActivityBindingInfo(activity));

        // The provider app is installed with its permissions screen; its permission request screen
        // grants the first three permissions asked.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.google.android.apps.healthdata";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(activity.getPackageManager()).installPackage(provider);
        ResolveInfo screen = new ResolveInfo();
        screen.activityInfo = new ActivityInfo();
        screen.activityInfo.packageName = provider.packageName;
        screen.activityInfo.name = "ManagePermissionsActivity";
        // With a handler for the MANAGE_HEALTH_PERMISSIONS action, openHealthConnectSettings
        // starts that screen instead of the store page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS"), screen);
        Reply permissions = send("requestHealthConnectPermissions", null);
        // The plugin started the permission request for a result, and the shadow keeps that intent
        // so the example can answer it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra(PermissionContract.EXTRA_PERMISSIONS);
        System.out.println("  provider screen asked for " + Arrays.toString(asked));
        // Only the first three of the ten requested permissions are granted; any non-empty grant
        // makes the permissions reply true.
        Intent answer = new Intent().putExtra(PermissionContract.EXTRA_PERMISSIONS, Arrays.copyOf(asked, 3));
        // Delivering the result as the provider screen would is what completes the pending
        // permissions reply printed next.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        print(permissions);

        print(send("openHealthConnectSettings", null));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        System.out.println("  started " + settings.getAction() + " for " + settings.getStringExtra(Intent.EXTRA_PACKAGE_NAME));

        String token = (String) print(send("getChangesToken", null));
        // Another app writes records into Health Connect.
        Instant night = Instant.parse("2026-12-15T22:30:00Z");
        // ChangesStore.INSTANCE is one shared object, so records inserted here reach getChanges
        // without passing through the channel. The sleep period lasts 7 h 45 min 50 s, which the
        // plugin reports as 465 minutes; the 50 seconds are dropped.
        ChangesStore.INSTANCE.insert(
                new SleepPeriodRecord(night, night.plusSeconds(7 * 3600 + 45 * 60 + 50)),
                new HeartRateSeriesRecord(List.of(new HeartRateSample(58, night), new HeartRateSample(61, night.plusSeconds(60)))),
                new StepCountRecord(4200, night.plusSeconds(36000), night.plusSeconds(39600)));
        // Three records give four maps here, because the heart rate series gives one map per
        // sample.
        print(send("getChanges", Map.of("token", token)));
        // A method the plugin does not handle comes back as notImplemented.
        print(send("getWorkouts", null));

        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(engine);
        // The engine detach removed the channel handler, so this call prints notImplemented.
        print(send("getChangesToken", null));

        // The SQLite support library.
        StringQuery query = new StringQuery("SELECT * FROM steps", 1);
        // The callback is an empty anonymous OpenCallback because the example only prints the
        // config's name and inMemory flag.
        OpenConfig config = new OpenConfig(activity, "health.db", new OpenCallback() { }, false, true);
        System.out.println("db/sqlite: query " + query.getSql() + " shown as " + query + "; config " + config.name + ", in memory " + config.inMemory);
    }
}

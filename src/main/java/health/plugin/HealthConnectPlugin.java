/*
 * Bridges a host-engine method channel to Health Connect: it answers permission requests, opens
 * the provider's settings screens, starts change-token and change-reading tasks, and turns records
 * into plain maps. onAttachedToEngine must run first to install the channel handler, and an
 * activity attach must follow before permission requests or settings can work, since those need
 * activityBinding and permissionLauncher. A permission request stores its MethodResult in
 * pendingResult and launches the contract; the CallbackAdapter registered with the launcher later
 * answers and clears it. Change queries are started as coroutines on the IO dispatcher and are
 * handed this plugin and the result.
 */
package health.plugin;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import calls.MethodResult;

import ui.HostActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.content.Context;
import android.util.Log;

import messaging.CallHandler;

import records.ActiveEnergyRecord;
import records.BodyWeightRecord;
import records.DistanceCoveredRecord;
import records.HealthRecord;
import records.HeartRateSample;
import records.HeartRateSeriesRecord;
import records.HrvRecord;
import records.RestingPulseRecord;
import records.SleepPeriodRecord;
import records.StepCountRecord;
import records.TotalEnergyRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import methods.CallInfo;
import methods.PluginChannel;

import units.WeightUnit;

import permissions.HealthPermissionNames;

import bindings.ActivityBindingInfo;

import contracts.PermissionContract;

import results.ResultLauncher;

import sdk.SdkStatus;

import plugins.EngineBinding;
import plugins.EnginePlugin;

import lifecycle.ActivityAwarePlugin;

public final class HealthConnectPlugin implements EnginePlugin, CallHandler, ActivityAwarePlugin {
    /**
     * Application context taken from the engine binding on attach; this class never clears it.
     */
    public Context context;
    /**
     * Non-null only while an activity is attached; a permission request made without it gets a
     * NO_ACTIVITY error.
     */
    public ResultLauncher permissionLauncher;
    /**
     * The call waiting for a permission result; the adapter clears it when it replies, and the
     * catch path in onMethodCall clears it on failure.
     */
    public MethodResult pendingResult;
    public PluginChannel channel;
    /**
     * Current host activity, or null between a detach and the next attach.
     */
    public HostActivity activityBinding;

    /**
     * The nine record types whose read permissions are requested; getRequestedPermissions turns
     * them into permission strings.
     */
    public final Set<KClass> requestedPermissions = SetsKt.setOf(new KClass[]{Reflection.getOrCreateKotlinClass(StepCountRecord.class), Reflection.getOrCreateKotlinClass(HeartRateSeriesRecord.class), Reflection.getOrCreateKotlinClass(RestingPulseRecord.class), Reflection.getOrCreateKotlinClass(HrvRecord.class), Reflection.getOrCreateKotlinClass(SleepPeriodRecord.class), Reflection.getOrCreateKotlinClass(ActiveEnergyRecord.class), Reflection.getOrCreateKotlinClass(TotalEnergyRecord.class), Reflection.getOrCreateKotlinClass(DistanceCoveredRecord.class), Reflection.getOrCreateKotlinClass(BodyWeightRecord.class)});

    /**
     * Dispatches on the method name; a null or unknown name falls through to notImplemented. The
     * two change queries return as soon as their coroutine is launched, so any reply for them must
     * come from the launched task.
     */
    @Override
    public void onMethodCall(CallInfo methodCall, MethodResult result) {
        Intrinsics.checkNotNullParameter(methodCall, "call");
        String method = methodCall.method;
        if (method != null) {
            switch (method) {
                case "requestHealthConnectPermissions": {
                    HostActivity activity = this.activityBinding;
                    ResultLauncher launcher = this.permissionLauncher;
                    if (activity != null && launcher != null) {
                        try {
                            // Looks up the provider's status by package name; a throw here or in
                            // the launch is caught below and answered with false.
                            int status = SdkStatus.getStatus(activity, "com.google.android.apps.healthdata");
                            Log.d("HealthConnect", "SDK status=" + status + " (SDK_AVAILABLE=3)");
                            // Any other status than SDK_AVAILABLE answers false instead of an error.
                            if (status != SdkStatus.SDK_AVAILABLE) {
                                Log.w("HealthConnect", "Health Connect not available (status=" + status + ")");
                                result.success(Boolean.FALSE);
                                return;
                            }
                            // Stored before launching so the launcher's callback can find the call
                            // to answer.
                            this.pendingResult = result;
                            Log.d("HealthConnect", "Launching HC permission contract for " + getRequestedPermissions().size() + " permissions");
                            // getRequestedPermissions builds a new set on each call, so the logged
                            // count and the launched set are computed separately but hold the same
                            // entries.
                            launcher.launch(getRequestedPermissions());
                            return;
                        } catch (Exception e) {
                            Log.e("HealthConnect", "Error: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                            this.pendingResult = null;
                            result.success(Boolean.FALSE);
                            return;
                        }
                    }
                    // Reached when the activity or the launcher is null, for example after
                    // onDetachedFromActivity.
                    result.error(null, "NO_ACTIVITY", "requestHealthConnectPermissions requires an active Activity");
                    return;
                }
                case "openHealthConnectSettings":
                    try {
                        // Any exception from the fallback chain, including a missing activity,
                        // becomes an UNAVAILABLE error instead of escaping the channel call.
                        openHealthConnectSettings();
                        result.success(Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        result.error(null, "UNAVAILABLE", "Could not open Health Connect: " + e.getMessage());
                        return;
                    }
                case "getChangesToken": {
                    // Each call makes a fresh scope on the IO dispatcher, keeping the work off the
                    // thread that delivered the call.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangesTokenTask(this, result, null));
                    return;
                }
                case "getChanges": {
                    String token = (String) methodCall.argument("token");
                    // A null token is answered with INVALID_ARGUMENT before any coroutine starts.
                    if (token == null) {
                        result.error(null, "INVALID_ARGUMENT", "token is required");
                        return;
                    }
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangesTask(this, token, result, null));
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    /**
     * Shares setup with the config-change reattach path, so both kinds of attach register a new
     * launcher.
     */
    @Override
    public void onAttachedToActivity(ActivityBindingInfo binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        onReattachedToActivityForConfigChanges(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // Clearing both makes later permission and settings calls fail with NO_ACTIVITY or
        // UNAVAILABLE until an activity attaches again.
        this.activityBinding = null;
        this.permissionLauncher = null;
    }

    /**
     * Clears the same fields as a full detach; the reattach call after the configuration change
     * restores them.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.activityBinding = null;
        this.permissionLauncher = null;
    }

    @Override
    public void onAttachedToEngine(EngineBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Context applicationContext = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
        // Creates the channel the host side calls into and makes this object its handler;
        // onDetachedFromEngine removes the handler but keeps the channel object.
        this.channel = new PluginChannel(binding.getMessenger(), "com.humgu.app/health_connect");
        this.channel.setHandler(this);
    }

    @Override
    public void onDetachedFromEngine(EngineBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        PluginChannel pluginChannel = this.channel;
        // Detaching before any engine attach finds no channel and throws an uninitialized-property
        // exception instead of returning.
        if (pluginChannel != null) {
            pluginChannel.setHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityBindingInfo binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // A null activity leaves both fields null, so permission requests report NO_ACTIVITY.
        HostActivity activity = (HostActivity) binding.activity;
        ResultLauncher launcher = null;
        this.activityBinding = activity;
        if (activity != null) {
            // Each attach registers a new launcher whose result goes to CallbackAdapter kind 0,
            // which answers pendingResult.
            launcher = activity.registerForResult(new PermissionContract("com.google.android.apps.healthdata", 0), new CallbackAdapter(0, this));
        }
        this.permissionLauncher = launcher;
    }

    /**
     * Maps each record type to its read permission through HealthPermissionNames, then appends the
     * background-read permission. The LinkedHashSet keeps the record order and drops duplicate
     * names, so nine types plus the extra permission give at most ten entries.
     */
    public final LinkedHashSet<String> getRequestedPermissions() {
        Set<KClass> set = this.requestedPermissions;
        ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set, 10));
        for (KClass recordType : set) {
            names.add(HealthPermissionNames.getReadPermission(recordType));
        }
        LinkedHashSet<String> permissions = new LinkedHashSet<>(names);
        permissions.add("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND");
        return permissions;
    }

    /**
     * Tries four ways to open Health Connect in order, moving on when an intent does not resolve
     * or throws; only a failure of the last attempt reaches the caller, as a generic Exception.
     */
    public final void openHealthConnectSettings() throws Exception {
        HostActivity activity = this.activityBinding;
        // Without an activity nothing can be started, so this fails before any intent is tried.
        if (activity == null) {
            throw new Exception("No activity available");
        }
        String packageName = activity.getPackageName();
        Log.d("HealthConnect", "openHealthConnectSettings: pkg=" + packageName + ", SDK=" + Build.VERSION.SDK_INT);
        // The per-app permission screen is tried only on API 34 and higher; older devices start at
        // the general settings action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                Intent intent = new Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS");
                intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null from resolveActivity means no app handles the intent, so startActivity is
                // skipped instead of raising ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                Log.e("HealthConnect", "Method 1 exception: " + e.getMessage());
            }
        }
        try {
            Intent intent = new Intent("android.settings.HEALTH_CONNECT_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            Log.e("HealthConnect", "Method 2 exception: " + e.getMessage());
        }
        try {
            // Falls back to launching the provider app itself; a null launch intent means it is
            // not installed or has no launcher entry.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.healthdata");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            Log.e("HealthConnect", "Method 3 exception: " + e.getMessage());
        }
        try {
            // The last attempt opens the provider's store listing without a resolve check, so a
            // device with no handler lands in the catch and the method throws.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.google.android.apps.healthdata"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            throw new Exception("Could not open Health Connect or Play Store");
        }
    }

    /**
     * Converts one record into zero or more maps with the keys type, value, startTime, endTime and
     * id, where each time is its toString form and value is always a Double.
     */
    public static final List recordToMaps(HealthConnectPlugin plugin, HealthRecord record) {
        if (record instanceof StepCountRecord) {
            StepCountRecord steps = (StepCountRecord) record;
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "STEPS"), new Pair("value", (double) steps.count), new Pair("startTime", steps.startTime.toString()), new Pair("endTime", steps.endTime.toString()), new Pair("id", steps.metadata.id)}));
        }
        if (record instanceof HeartRateSeriesRecord) {
            HeartRateSeriesRecord heartRate = (HeartRateSeriesRecord) record;
            // A heart-rate series expands into one map per sample, each using the sample time as
            // both start and end and sharing the series id; an empty series gives an empty list.
            ArrayList maps = new ArrayList(CollectionsKt.collectionSizeOrDefault(heartRate.samples, 10));
            for (HeartRateSample sample : heartRate.samples) {
                maps.add(MapsKt.mapOf(new Pair[]{new Pair("type", "HEART_RATE"), new Pair("value", (double) sample.beatsPerMinute), new Pair("startTime", sample.time.toString()), new Pair("endTime", sample.time.toString()), new Pair("id", heartRate.metadata.id)}));
            }
            return maps;
        }
        if (record instanceof RestingPulseRecord) {
            RestingPulseRecord resting = (RestingPulseRecord) record;
            // Point-in-time records use the same instant for startTime and endTime.
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "RESTING_HEART_RATE"), new Pair("value", (double) resting.beatsPerMinute), new Pair("startTime", resting.time.toString()), new Pair("endTime", resting.time.toString()), new Pair("id", resting.metadata.id)}));
        }
        if (record instanceof HrvRecord) {
            HrvRecord hrv = (HrvRecord) record;
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "HRV"), new Pair("value", Double.valueOf(hrv.variability)), new Pair("startTime", hrv.time.toString()), new Pair("endTime", hrv.time.toString()), new Pair("id", hrv.metadata.id)}));
        }
        if (record instanceof SleepPeriodRecord) {
            SleepPeriodRecord sleep = (SleepPeriodRecord) record;
            // Sleep value is the whole minutes between start and end, truncated: 22:00 to 06:30
            // the following day gives 510, and a 59-second period gives 0.
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "SLEEP"), new Pair("value", (double) Duration.between(sleep.startTime, sleep.endTime).toMinutes()), new Pair("startTime", sleep.startTime.toString()), new Pair("endTime", sleep.endTime.toString()), new Pair("id", sleep.metadata.id)}));
        }
        if (record instanceof ActiveEnergyRecord) {
            ActiveEnergyRecord active = (ActiveEnergyRecord) record;
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "CALORIES"), new Pair("value", Double.valueOf(active.energy.amount())), new Pair("startTime", active.startTime.toString()), new Pair("endTime", active.endTime.toString()), new Pair("id", active.metadata.id)}));
        }
        // Total energy is also reported as CALORIES, so consumers cannot tell it from active
        // energy by type.
        if (record instanceof TotalEnergyRecord) {
            TotalEnergyRecord total = (TotalEnergyRecord) record;
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "CALORIES"), new Pair("value", Double.valueOf(total.energy.amount())), new Pair("startTime", total.startTime.toString()), new Pair("endTime", total.endTime.toString()), new Pair("id", total.metadata.id)}));
        }
        if (record instanceof DistanceCoveredRecord) {
            DistanceCoveredRecord distance = (DistanceCoveredRecord) record;
            return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "DISTANCE"), new Pair("value", Double.valueOf(distance.distance.amount())), new Pair("startTime", distance.startTime.toString()), new Pair("endTime", distance.endTime.toString()), new Pair("id", distance.metadata.id)}));
        }
        // Any record type not handled above maps to an empty list instead of an error.
        if (!(record instanceof BodyWeightRecord)) {
            return CollectionsKt.emptyList();
        }
        BodyWeightRecord bodyWeight = (BodyWeightRecord) record;
        // Weight is converted to kilograms before boxing, whatever unit it holds.
        return CollectionsKt.listOf(MapsKt.mapOf(new Pair[]{new Pair("type", "WEIGHT"), new Pair("value", Double.valueOf(bodyWeight.weight.valueIn(WeightUnit.KILOGRAMS))), new Pair("startTime", bodyWeight.time.toString()), new Pair("endTime", bodyWeight.time.toString()), new Pair("id", bodyWeight.metadata.id)}));
    }
}

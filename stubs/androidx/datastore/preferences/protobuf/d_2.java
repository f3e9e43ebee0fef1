// Stand-in for the activity result launcher, and for Health Connect's read permission names.
package androidx.datastore.preferences.protobuf;

import contracts.PermissionContract;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import records.ActiveEnergyRecord;
import records.BodyWeightRecord;
import records.DistanceCoveredRecord;
import records.HeartRateSeriesRecord;
import records.HrvRecord;
import records.RestingPulseRecord;
import records.SleepPeriodRecord;
import records.StepCountRecord;
import records.TotalEnergyRecord;

import results.ResultCallback;

import ui.HostActivity;

public final class d_2 {
    private static final Map<Class<?>, String> READ_PERMISSIONS = Map.of(
            StepCountRecord.class, "STEPS",
            HeartRateSeriesRecord.class, "HEART_RATE",
            RestingPulseRecord.class, "RESTING_HEART_RATE",
            HrvRecord.class, "HEART_RATE_VARIABILITY",
            SleepPeriodRecord.class, "SLEEP",
            ActiveEnergyRecord.class, "ACTIVE_CALORIES_BURNED",
            TotalEnergyRecord.class, "TOTAL_CALORIES_BURNED",
            DistanceCoveredRecord.class, "DISTANCE",
            BodyWeightRecord.class, "WEIGHT");

    private final HostActivity activity;
    private final int requestCode;
    public final PermissionContract contract;
    public final ResultCallback callback;

    public d_2(HostActivity activity, int requestCode, PermissionContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Starts the contract's intent for a result.
     */
    public void F(Set<String> input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }

    /**
     * The read permission of a record type.
     */
    public static String x(KClass<?> recordType) {
        String name = READ_PERMISSIONS.get(JvmClassMappingKt.getJavaClass(recordType));
        if (name == null) {
            throw new IllegalArgumentException("No read permission for " + recordType);
        }
        return "android.permission.health.READ_" + name;
    }
}

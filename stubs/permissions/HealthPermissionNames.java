// Stand-in for Health Connect's permission name helper.
package permissions;

import java.util.Map;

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

public final class HealthPermissionNames {
    /**
     * Only nine record types have a read permission in this stub; Health Connect's
     * getReadPermission covers many more record types.
     */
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

    /**
     * The read permission of a record type.
     */
    public static String getReadPermission(KClass<?> recordType) {
        String name = READ_PERMISSIONS.get(JvmClassMappingKt.getJavaClass(recordType));
        if (name == null) {
            throw new IllegalArgumentException("No read permission for " + recordType);
        }
        return "android.permission.health.READ_" + name;
    }
}

// Stand-in for Health Connect's heart rate variability record.
package records;

import java.time.Instant;

public final class HrvRecord extends HealthRecord {
    public final double variability;
    public final Instant time;

    public HrvRecord(double variability, Instant time) {
        this.variability = variability;
        this.time = time;
    }
}

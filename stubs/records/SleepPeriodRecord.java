// Stand-in for Health Connect's sleep session record.
package records;

import java.time.Instant;

public final class SleepPeriodRecord extends HealthRecord {
    public final Instant startTime;
    public final Instant endTime;

    public SleepPeriodRecord(Instant startTime, Instant endTime) {
        // An end before the start is accepted, unlike Health Connect, which throws.
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

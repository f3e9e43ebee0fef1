// Stand-in for Health Connect's steps record.
package records;

import java.time.Instant;

public final class StepCountRecord extends HealthRecord {
    public final long count;
    public final Instant startTime;
    public final Instant endTime;

    public StepCountRecord(long count, Instant startTime, Instant endTime) {
        // Count and time order go unchecked, unlike Health Connect's record, which throws.
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

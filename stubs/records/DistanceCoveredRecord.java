// Stand-in for Health Connect's distance record.
package records;

import java.time.Instant;

import units.Quantity;

public final class DistanceCoveredRecord extends HealthRecord {
    public final Quantity distance;
    public final Instant startTime;
    public final Instant endTime;

    /**
     * Unlike Health Connect, accepts endTime before startTime.
     */
    public DistanceCoveredRecord(Quantity distance, Instant startTime, Instant endTime) {
        this.distance = distance;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

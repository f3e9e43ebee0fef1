// Stand-in for Health Connect's weight record.
package records;

import java.time.Instant;

import units.Mass;

public final class BodyWeightRecord extends HealthRecord {
    public final Mass weight;
    public final Instant time;

    /**
     * Unlike Health Connect, any weight passes.
     */
    public BodyWeightRecord(Mass weight, Instant time) {
        this.weight = weight;
        this.time = time;
    }
}

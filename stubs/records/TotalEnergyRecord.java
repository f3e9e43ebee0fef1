// Stand-in for Health Connect's total calories burned record.
package records;

import java.time.Instant;

import units.Quantity;

public final class TotalEnergyRecord extends HealthRecord {
    public final Quantity energy;
    public final Instant startTime;
    public final Instant endTime;

    public TotalEnergyRecord(Quantity energy, Instant startTime, Instant endTime) {
        // Energy and time order go unchecked, unlike Health Connect, which throws.
        this.energy = energy;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

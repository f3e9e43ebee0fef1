// Stand-in for Health Connect's resting heart rate record.
package records;

import java.time.Instant;

public final class RestingPulseRecord extends HealthRecord {
    public final long beatsPerMinute;
    public final Instant time;

    public RestingPulseRecord(long beatsPerMinute, Instant time) {
        // No range check on beatsPerMinute here, unlike Health Connect's record.
        this.beatsPerMinute = beatsPerMinute;
        this.time = time;
    }
}

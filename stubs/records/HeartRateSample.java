// Stand-in for Health Connect's heart rate sample.
package records;

import java.time.Instant;

public final class HeartRateSample {
    public final long beatsPerMinute;
    public final Instant time;

    public HeartRateSample(long beatsPerMinute, Instant time) {
        this.beatsPerMinute = beatsPerMinute;
        this.time = time;
    }
}

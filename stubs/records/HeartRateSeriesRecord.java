// Stand-in for Health Connect's heart rate series record.
package records;

import java.util.List;

public final class HeartRateSeriesRecord extends HealthRecord {
    public final List<HeartRateSample> samples;

    public HeartRateSeriesRecord(List<HeartRateSample> samples) {
        this.samples = samples;
    }
}

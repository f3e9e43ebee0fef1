// Stand-in for Health Connect's record base type; each record gets its own id.
package records;

public abstract class HealthRecord {
    public final Metadata metadata = new Metadata();
}

// Stand-in for Health Connect's record metadata.
package records;

import java.util.UUID;

public final class Metadata {
    /**
     * In this stub the id is set at construction; Health Connect assigns a record's id when the
     * record is inserted.
     */
    public final String id = UUID.randomUUID().toString();
}

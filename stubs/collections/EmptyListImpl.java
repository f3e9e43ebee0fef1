// Stand-in for the Kotlin standard library's empty list.
package collections;

import java.util.Collections;
import java.util.List;

public final class EmptyListImpl {
    public static final List<Object> INSTANCE = Collections.emptyList();
}

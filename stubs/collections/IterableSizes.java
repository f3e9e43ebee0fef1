// Stand-in for the Kotlin standard library's collection size hint.
package collections;

import java.util.Collection;

public final class IterableSizes {
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}

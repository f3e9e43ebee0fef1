// Stand-in for the Kotlin standard library's set builder.
package collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetFactory {
    public static <T> Set<T> setOf(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}

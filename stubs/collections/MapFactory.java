// Stand-in for the Kotlin standard library's map builder.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.ValuePair;

public final class MapFactory {
    public static Map<Object, Object> mapOf(ValuePair[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (ValuePair pair : pairs) {
            map.put(pair.first(), pair.second());
        }
        return map;
    }
}

// Stand-in for the Flutter engine's method call and plug-in binding: a pair of values.
package methods;

import java.util.Map;

public class CallInfo {
    public final Object first;
    public final Object second;

    public CallInfo(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object argument(String key) {
        return second instanceof Map ? ((Map<?, ?>) second).get(key) : null;
    }
}

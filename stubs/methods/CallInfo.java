// Stand-in for the Flutter engine's method call: the method name and its arguments.
package methods;

import java.util.Map;

public class CallInfo {
    public final String method;
    public final Object arguments;

    public CallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Any arguments that are not a map give null in this stub; Flutter's MethodCall.argument also
     * reads a JSONObject and throws ClassCastException for other types.
     */
    public Object argument(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}

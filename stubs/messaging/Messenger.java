// Stand-in for the Flutter engine's binary messenger: one handler per channel name.
package messaging;

import java.util.HashMap;
import java.util.Map;

import calls.MethodResult;
import methods.CallInfo;

public class Messenger {
    private final Map<String, CallHandler> handlers = new HashMap<>();

    public void setHandler(String channel, CallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Delivers a method call from the engine side to the channel's handler.
     */
    public void send(String channel, CallInfo call, MethodResult result) {
        CallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}

// Stand-in for the Flutter engine's method channel.
package methods;

import messaging.CallHandler;
import messaging.Messenger;

public class PluginChannel {
    private final Messenger messenger;
    private final String name;

    public PluginChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(CallHandler handler) {
        // Exceptions thrown by the handler propagate to the caller in this stub; Flutter's
        // MethodChannel catches them and answers with an error.
        messenger.setHandler(name, handler);
    }
}

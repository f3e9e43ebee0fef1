// Stand-in for the Flutter engine's plug-in binding: the application context and the messenger.
package plugins;

import android.content.Context;

import messaging.Messenger;

public class EngineBinding {
    private final Context applicationContext;
    private final Messenger messenger;

    public EngineBinding(Context applicationContext, Messenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Messenger getMessenger() {
        return messenger;
    }
}

// Stand-in for the Flutter engine's plug-in interface.
package plugins;

import methods.CallInfo;

public interface EnginePlugin {
    void onAttachedToEngine(CallInfo binding);

    void onDetachedFromEngine(CallInfo binding);
}

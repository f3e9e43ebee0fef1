// Stand-in for the Flutter engine's activity-aware plug-in interface.
package lifecycle;

import bindings.ActivityBindingInfo;

public interface ActivityAwarePlugin {
    void onAttachedToActivity(ActivityBindingInfo binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityBindingInfo binding);

    void onDetachedFromActivity();
}

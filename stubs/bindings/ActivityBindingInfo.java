// Stand-in for the Flutter engine's activity binding.
package bindings;

import android.app.Activity;

public class ActivityBindingInfo {
    public final Activity activity;

    public ActivityBindingInfo(Activity activity) {
        this.activity = activity;
    }
}

// Stand-in for another health plug-in whose permission results CallbackAdapter answers.
package healthdata;

import calls.MethodResult;

public class HealthDataPlugin {
    public MethodResult pendingResult;
    public boolean permissionsHandled;
}

// Stand-in for the Flutter engine's method call handler.
package messaging;

import calls.MethodResult;
import methods.CallInfo;

public interface CallHandler {
    void onMethodCall(CallInfo call, MethodResult result);
}

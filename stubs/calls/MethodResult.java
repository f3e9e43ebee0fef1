// Stand-in for the Flutter engine's method call result.
package calls;

public interface MethodResult {
    void success(Object result);

    void error(Object details, String code, String message);

    void notImplemented();
}

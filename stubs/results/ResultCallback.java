// Stand-in for the activity result callback.
package results;

public interface ResultCallback {
    void onResult(Object result);
}

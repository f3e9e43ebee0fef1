// Stand-in for the Flutter engine's key event responder: keeps the answer it was given.
package support;

public class KeyEventResponder {
    public Boolean handled;

    public void onHandled(boolean handled) {
        this.handled = handled;
    }
}

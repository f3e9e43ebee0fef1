// Stand-in for the Flutter engine's channel reply callback.
package replies;

public interface ReplyHandler {
    void onReply(Object reply);
}

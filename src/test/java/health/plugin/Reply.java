/*
 * Implements MethodResult for tests. Every answer is appended to one list: successes as they are,
 * errors as "code: message" and notImplemented as that word. Tests count the entries to catch
 * double answers, or call await to block until the first answer arrives.
 */
package health.plugin;

import calls.MethodResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Records the answers to one method call; errors as "CODE: message".
 */
public final class Reply implements MethodResult {
    /**
     * The copy-on-write list lets answers added on a coroutine thread be read safely from the test
     * thread.
     */
    public final List<Object> answers = new CopyOnWriteArrayList<>();
    /**
     * The count is one, so only the first answer releases await; later countDown calls do nothing.
     */
    private final CountDownLatch answered = new CountDownLatch(1);

    @Override
    public void success(Object result) {
        answer(result);
    }

    @Override
    public void error(Object details, String code, String message) {
        answer(code + ": " + message);
    }

    @Override
    public void notImplemented() {
        answer("notImplemented");
    }

    private void answer(Object answer) {
        answers.add(answer);
        answered.countDown();
    }

    /**
     * The first answer, waiting for one from a background thread.
     */
    public Object await() throws InterruptedException {
        // The latch's timeout result is ignored, so an empty list after five seconds makes await
        // return null.
        answered.await(5, TimeUnit.SECONDS);
        return answers.isEmpty() ? null : answers.get(0);
    }
}

// Stand-in for the coroutine IO dispatcher: runs tasks on background threads.
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IoScheduler implements Scheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();

    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "io");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable task) {
        threads.execute(task);
    }
}

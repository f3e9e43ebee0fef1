// Stand-in for the coroutine dispatchers.
package coroutines;

import java.util.concurrent.ForkJoinPool;

import scheduling.Scheduler;

public final class Dispatch {
    public static final Scheduler DEFAULT = ForkJoinPool.commonPool()::execute;
}

// Stand-in for coroutine scopes: a scope runs what it launches on its scheduler.
package coroutines;

import scheduling.Scheduler;

public final class Scopes {
    public static Scheduler scopeOf(Scheduler scheduler) {
        return scheduler;
    }

    public static void launch(Scheduler scope, Runnable task) {
        scope.execute(task);
    }
}

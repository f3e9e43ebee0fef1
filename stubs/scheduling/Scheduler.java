// Stand-in for a coroutine dispatcher.
package scheduling;

import java.util.concurrent.Executor;

public interface Scheduler extends Executor {
}

package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, then a completion on it. */
public class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public Executor getExecutor() {
        return executor;
    }

    public void runAsync(Runnable background, Runnable completion) {
        executor.execute(() -> {
            background.run();
            main.post(completion);
        });
    }
}

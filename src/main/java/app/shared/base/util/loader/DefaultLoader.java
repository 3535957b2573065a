/*
 * Runs each LoadTask's compute on a new thread named Loader and posts its result, error or
 * cancellation to the main looper, where onResult runs. Each load gets its own thread, with no
 * pool or queue between them.
 */
package app.shared.base.util.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each task on its own background thread and posts the outcome to the main looper.
 */
public class DefaultLoader implements Loader {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public <T> void load(final LoadTask<T> task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Throwable error = null;
                boolean canceled = false;
                try {
                    result = task.compute();
                } catch (InterruptedException e) {
                    canceled = true;
                } catch (Throwable e) {
                    error = e;
                }
                // These copies exist because result, error and canceled are reassigned in the try
                // and so cannot be captured by the inner Runnable.
                final T finalResult = result;
                final Throwable finalError = error;
                final boolean finalCanceled = canceled;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onResult(finalResult, finalError, finalCanceled);
                    }
                });
            }
        }, "Loader").start();
    }
}

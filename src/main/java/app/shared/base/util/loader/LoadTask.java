/*
 * Base for work handed to a Loader: subclasses supply the background computation and the
 * main-thread handler for its outcome.
 */
package app.shared.base.util.loader;

/**
 * Work for a Loader: compute runs in the background, onResult on the main thread.
 */
public abstract class LoadTask<T> {

    protected abstract T compute() throws Exception;

    /**
     * @param result   what compute returned, null when it threw
     * @param e        what compute threw, null when it returned or was interrupted
     * @param canceled true when compute was interrupted
     */
    protected abstract void onResult(T result, Throwable e, boolean canceled);
}

package app.shared.base.util.loader;

/**
 * Runs a task's compute off the main thread and hands its outcome to onResult on the main thread.
 */
public interface Loader {

    <T> void load(LoadTask<T> task);
}

/*
 * Holds a single process-wide static boolean, false until some code sets it.
 */
package app.core;

public class GlobalFlags {
    public static boolean enabled;
}

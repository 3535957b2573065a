/*
 * Abstract source of a device identifier string, supplied by subclasses.
 */
package app.core;

public abstract class DeviceIdProvider {

    public abstract String getDeviceId();
}

/*
 * Public mutable fields; the boxed Integer and Long types let any field stay null when it is
 * unset.
 */
package app.encoding;

public final class ClientInfo {
    public Integer build;

    public Integer major;

    public Integer minor;

    public Integer revision;

    public DeviceInfo deviceInfo;

    public NetworkInfo networkInfo;

    public Long timestamp;
}

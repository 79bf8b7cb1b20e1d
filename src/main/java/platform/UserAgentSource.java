package platform;

/**
 * Gives the user agent string of the SDKs in use.
 */
public interface UserAgentSource {
    String getUserAgent();
}

/*
 * Static settings that the host app writes before use. Both start as empty strings.
 */
package unnamed;

/**
 * Access key and token of the Yilan video SDK, set by the host app; empty means not configured.
 */
public class YilanConfig {
    public static String accessKey = "";
    public static String accessToken = "";
}

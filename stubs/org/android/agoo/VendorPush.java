// Stand-in shared by the Umeng vendor push channels (not served by any registry): registration makes a device token per channel.
package org.android.agoo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VendorPush {
    public static final Map<String, String> tokens = new HashMap<>();

    public static void register(String channel) {
        if (!tokens.containsKey(channel)) {
            // The token is a random local value and no push service is called; a channel keeps the
            // token from its first registration.
            tokens.put(channel, UUID.randomUUID().toString().replace("-", ""));
        }
    }

    /** The device token the channel registered, or null. */
    public static String getToken(String channel) {
        return tokens.get(channel);
    }
}

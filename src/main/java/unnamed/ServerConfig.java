/*
 * Holds one process-wide server environment in a static field, defaulting to ONLINE. Setting it
 * changes what every later getEnvironment or isSandbox call sees.
 */
package unnamed;

public class ServerConfig {

    public static ServerEnvironment environment = ServerEnvironment.ONLINE;

    public static ServerEnvironment getEnvironment() {
        return environment;
    }

    public static boolean isSandbox() {
        return environment == ServerEnvironment.SANDBOX;
    }

    public enum ServerEnvironment {
        ONLINE,
        SANDBOX
    }

    public static void setEnvironment(ServerEnvironment environment) {
        ServerConfig.environment = environment;
    }

}

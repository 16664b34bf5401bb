package tiny.lib.misc;

import java.util.HashMap;

/**
 * Process-wide services, looked up by the type they were registered under.
 */
public final class ServiceRegistry {
    private static final HashMap<Class, Object> services = new HashMap<>();

    public static void register(Class type, Object service) {
        services.put(type, service);
    }

    public static Object get(Class type) {
        return services.get(type);
    }
}

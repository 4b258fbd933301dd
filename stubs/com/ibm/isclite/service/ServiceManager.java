/*
 * Stand-in for the console runtime's service registry: the host registers its services by name
 * at start.
 */
package com.ibm.isclite.service;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {

    private static final Map<String, Object> services = new HashMap<>();

    /** Registers the service under the name; null leaves none there. */
    public static synchronized void register(String name, Object service) {
        services.put(name, service);
    }

    /** The service registered under the name, null when there is none. */
    public static synchronized Object getService(String name) {
        return services.get(name);
    }
}

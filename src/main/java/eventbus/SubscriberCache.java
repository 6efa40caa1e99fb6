/*
 * Reflection finds a listener class's event-producing and event-handling methods, and two static
 * ConcurrentHashMaps keep the result for each class. loadAnnotatedSubscriberMethods sorts each
 * annotated method into the maps the caller passes in. It then stores those same map objects as
 * the cache entries, so later changes to them show through the cache.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per listener class, the @Produce and @Subscribe methods found on it, keyed by event type.
 * SubscriberFinder.DEFAULT reads these maps and scans a class on a miss.
 */
final class SubscriberCache {

    /** Listener class to (event type to its @Produce method). */
    static final Map<Class<?>, Map<Class<?>, Method>> producers =
            new ConcurrentHashMap<Class<?>, Map<Class<?>, Method>>();

    /** Listener class to (event type to its @Subscribe methods). */
    static final Map<Class<?>, Map<Class<?>, Set<Method>>> subscribers =
            new ConcurrentHashMap<Class<?>, Map<Class<?>, Set<Method>>>();

    private SubscriberCache() {
    }

    /**
     * Scans the listener class's own methods: a @Subscribe method takes the event as its one
     * parameter, a @Produce method takes none and returns the event. Fills both maps and caches
     * them for the class.
     */
    static void loadAnnotatedSubscriberMethods(Class<?> listenerClass,
            Map<Class<?>, Method> producerMethods, Map<Class<?>, Set<Method>> subscriberMethods) {
        for (Method method : listenerClass.getDeclaredMethods()) {
            // A bridge method only forwards to another method of the class, which the loop visits
            // on its own; skipping it registers each handler once, under its declared type.
            if (method.isBridge()) {
                continue;
            }
            if (method.isAnnotationPresent(Subscribe.class)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Throwing here leaves both caches without the class, though the passed-in maps
                // may already hold methods added earlier in the loop.
                if (parameterTypes.length != 1) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Subscribe but takes " + parameterTypes.length
                            + " arguments instead of one");
                }
                Set<Method> methods = subscriberMethods.get(parameterTypes[0]);
                if (methods == null) {
                    methods = new HashSet<Method>();
                    subscriberMethods.put(parameterTypes[0], methods);
                }
                methods.add(method);
            } else if (method.isAnnotationPresent(Produce.class)) {
                if (method.getParameterTypes().length != 0) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Produce but takes arguments");
                }
                // Keyed by return type, so a second @Produce method returning the same type
                // replaces the first; getDeclaredMethods has no set order, so either may win.
                producerMethods.put(method.getReturnType(), method);
            }
        }
        // Entries appear only after a full scan; a second call for the same class replaces them.
        producers.put(listenerClass, producerMethods);
        subscribers.put(listenerClass, subscriberMethods);
    }
}

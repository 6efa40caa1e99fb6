/*
 * Default strategy for finding a listener's event producers and subscribers. It reads per-class
 * method maps from SubscriberCache, scans the class for annotated methods on a miss, and binds
 * each method to the listener instance. Both lookups build new maps and sets on every call, keyed
 * by event type. A listener yields at most one producer per event type but may have several
 * subscribers for one type.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds all subscriber and producer methods.
 */
public interface SubscriberFinder {
    /**
     * Default instance.
     */
    SubscriberFinder DEFAULT = new SubscriberFinder() {

        public Map<Class<?>, Producer> findProducers(Object listener) {
            // A null listener throws NullPointerException here.
            final Class<?> listenerClass = listener.getClass();
            Map<Class<?>, Producer> produceMethods = new HashMap<Class<?>, Producer>();
            // The cache is keyed by the listener's runtime class.
            Map<Class<?>, Method> methods = SubscriberCache.producers.get(listenerClass);
            if (null == methods) {
                methods = new HashMap<Class<?>, Method>();
                // On a miss the scan fills both kinds at once; the subscriber map passed here is
                // discarded, so only producers are read.
                SubscriberCache.loadAnnotatedSubscriberMethods(listenerClass, methods, new HashMap<Class<?>, Set<Method>>());
            }
            if (!methods.isEmpty()) {
                for (Map.Entry<Class<?>, Method> e : methods.entrySet()) {
                    // Each Producer pairs this listener with the method, so two listeners of one
                    // class share methods but not Producer objects.
                    Producer producer =
                            new Producer(listener, e.getValue());
                    produceMethods.put(e.getKey(), producer);
                }
            }
            return produceMethods;
        }

        public Map<Class<?>, Set<Subscriber>> findSubscribers(Object listener) {
            final Class<?> listenerClass = listener.getClass();
            Map<Class<?>, Set<Subscriber>> subscribersInListener = new HashMap<Class<?>, Set<Subscriber>>();
            Map<Class<?>, Set<Method>> methods = SubscriberCache.subscribers.get(listenerClass);
            if (null == methods) {
                methods = new HashMap<Class<?>, Set<Method>>();
                // Mirror of the producer case: the producer map is thrown away after the scan.
                SubscriberCache.loadAnnotatedSubscriberMethods(listenerClass, new HashMap<Class<?>, Method>(), methods);
            }
            if (!methods.isEmpty()) {
                for (Map.Entry<Class<?>, Set<Method>> e : methods.entrySet()) {
                    // A fresh set for each event type keeps the returned sets separate from the
                    // cached method sets.
                    Set<Subscriber> subscribers = new HashSet<Subscriber>();
                    for (Method m : e.getValue()) {
                        subscribers.add(new Subscriber(listener, m));
                    }
                    subscribersInListener.put(e.getKey(), subscribers);
                }
            }
            return subscribersInListener;
        }
    };
}

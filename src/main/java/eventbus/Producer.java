/*
 * Pairs a reflected producer method with the object it must be invoked on; both are fixed at
 * creation and read directly within the package.
 */
package eventbus;

import java.lang.reflect.Method;

/**
 * A @Produce method bound to the listener instance it was found on.
 */
final class Producer {
    final Object target;
    final Method method;

    Producer(Object target, Method method) {
        this.target = target;
        this.method = method;
    }
}

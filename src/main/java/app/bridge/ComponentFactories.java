/*
 * Returns two builder results keyed on ComponentService, both with d set to 1. One captures a
 * fixed name and value in a ComponentSpec. The other also passes a k_2 built from Context.class to
 * the builder and supplies a ContextualValueProvider that holds the name and a NameResolver.
 */
package app.bridge;

import android.content.Context;

import ld.k_2;

public class ComponentFactories {
    public interface NameResolver<T> {
        String resolveName(T context);
    }

    public static ld.c_2<?> createWithArgs(String name, String value) {
        final ComponentSpec spec = new ComponentSpec(name, value);
        ld.c_2.b_2 builder = ld.c_2.a(ComponentService.class);
        builder.d = 1;
        builder.e = new ld.b_2(spec, 0);
        return builder.b();
    }

    public static ld.c_2<?> createWithContext(String name, NameResolver<Context> resolver) {
        ld.c_2.b_2 builder = ld.c_2.a(ComponentService.class);
        builder.d = 1;
        builder.a(new k_2(Context.class, 1, 0));
        builder.e = new ContextualValueProvider(name, resolver);
        return builder.b();
    }
}

/*
 * Supplies a ComponentSpec pairing the fixed name with a second name that the resolver computes
 * from the Context. The container passed to provide must be a ScopedContainer that can return a
 * Context.
 */
package app.bridge;

import android.content.Context;

import ld.ScopedContainer;

public final class ContextualValueProvider implements ld.InstanceFactory {
    public final String name;
    public final ComponentFactories.NameResolver resolver;

    public ContextualValueProvider(String name, ComponentFactories.NameResolver nameResolver) {
        this.name = name;
        this.resolver = nameResolver;
    }

    @Override
    public final Object provide(ld.Container container) {
        String componentName = this.name;
        String resolvedName = this.resolver.resolveName((Context) ((ScopedContainer) container).get(Context.class));
        return new ComponentSpec(componentName, resolvedName);
    }
}

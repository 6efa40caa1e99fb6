package app.account.ui;

public final class ComposeStringResources {
    // Reads a string resource inside its own composer group.
    public static String resolveStringResource(i0.g_2 composer, int groupKey, int resId, i0.g_2 resourceComposer) {
        composer.f(groupKey);
        String s = unnamed.b_2.p(resId, resourceComposer);
        composer.L();
        return s;
    }
}

/*
 * Builds a Markwon renderer from the core plugin alone. The plugins are ordered first. Each one
 * then configures the parser, theme, configuration, visitor and span builders. Only after that are
 * the theme, span map and configuration built and passed, with the parser and ordered plugins, to
 * the renderer. Theme sizes are converted from dp to pixels with the screen density.
 */
package app.plugins;

import android.content.Context;
import android.widget.TextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.MarkwonTheme;

import org.commonmark.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import text.StringBuilders;

public final class MarkdownModule implements vl.a_2 {

    public static Markwon provideMarkdownRenderer(AppModule appModule, Context context) {
        Objects.requireNonNull(appModule);
        ArrayList<MarkwonPlugin> plugins = new ArrayList<>(3);
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        plugins.add(new CorePlugin());
        if (plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }
        pk.k_2 registry = new pk.k_2(plugins);
        // orders the plugins by their dependencies, the core plugin first
        for (MarkwonPlugin plugin : plugins) {
            // A plugin already placed in b is skipped, so it keeps its first position.
            if (!registry.b.contains(plugin)) {
                // c holds plugins whose g call is still in progress; reaching one of them again is
                // reported as a cycle that lists c.
                if (registry.c.contains(plugin)) {
                    throw new IllegalStateException(StringBuilders.of("Cyclic dependency chain found: ").append(registry.c).toString());
                }
                registry.c.add(plugin);
                plugin.g(registry);
                registry.c.remove(plugin);
                if (!registry.b.contains(plugin)) {
                    // A CorePlugin or a subclass of it is put at the front of b, so it configures
                    // first in the loop below; other plugins are appended in the order reached.
                    if (CorePlugin.class.isAssignableFrom(plugin.getClass())) {
                        registry.b.add(0, plugin);
                        continue;
                    }
                    registry.b.add(plugin);
                }
            }
        }
        List<MarkwonPlugin> orderedPlugins = registry.b;
        Parser.Builder parserBuilder = new Parser.Builder();
        float density = context.getResources().getDisplayMetrics().density;
        MarkwonTheme.Builder themeBuilder = new MarkwonTheme.Builder();
        // Each size is dp times density plus 0.5, truncated to an int. At density 1.5 this gives
        // 12 for 8 dp, 36 for 24 dp, 6 for 4 dp and 2 for 1 dp.
        themeBuilder.d = (int) (8 * density + 0.5F);
        themeBuilder.a = (int) (24 * density + 0.5F);
        int fourDp = themeBuilder.b = (int) (4 * density + 0.5F);
        themeBuilder.e = themeBuilder.c = (int) (1 * density + 0.5F);
        themeBuilder.f = fourDp;
        MarkwonConfiguration.Builder configurationBuilder = new MarkwonConfiguration.Builder();
        pk.i_2.a_2 visitorBuilder = new pk.i_2.a_2();
        pk.g_2.a_2 spansBuilder = new pk.g_2.a_2();
        // A plugin later in the order runs after earlier ones, so it can overwrite what they set
        // on these builders.
        for (MarkwonPlugin plugin : orderedPlugins) {
            plugin.configureParser(parserBuilder);
            plugin.configureTheme(themeBuilder);
            plugin.configureConfiguration(configurationBuilder);
            plugin.k(visitorBuilder);
            plugin.e(spansBuilder);
        }
        MarkwonTheme theme = new MarkwonTheme(themeBuilder);
        pk.g_2 spans = new pk.g_2(Collections.unmodifiableMap(spansBuilder.a));
        configurationBuilder.a = theme;
        configurationBuilder.g = spans;
        // Defaults are filled only for slots still null after the plugins ran, so any value a
        // plugin chose is kept.
        if (configurationBuilder.b == null) {
            configurationBuilder.b = new tk.a_2();
        }
        if (configurationBuilder.c == null) {
            configurationBuilder.c = new o8.h_2(3);
        }
        if (configurationBuilder.d == null) {
            configurationBuilder.d = new o8.g_2(8);
        }
        if (configurationBuilder.e == null) {
            configurationBuilder.e = new e0.o0_2(10);
        }
        if (configurationBuilder.f == null) {
            configurationBuilder.f = new tk.c_2();
        }
        MarkwonConfiguration configuration = new MarkwonConfiguration(configurationBuilder, null);
        m3.r_2 renderProps = new m3.r_2(4, null);
        return new pk.d_2(bufferType, null, new Parser(parserBuilder, null),
                new pk.i_2(configuration, renderProps, new pk.m_2(), Collections.unmodifiableMap(visitorBuilder.a)),
                Collections.unmodifiableList(orderedPlugins));
    }
}

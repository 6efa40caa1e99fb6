/*
 * Serves as a Markwon span factory whose kind, fixed at construction, chooses between an emphasis
 * span and a thematic break built from the theme.
 */
package app.text;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;

/**
 * Kind 0 takes no arguments. Other kinds build a thematic-break span from the theme.
 */
public class BulletSpanFactory implements SpanFactory {
    public final int kind;

    public BulletSpanFactory(int kind) {
        this.kind = kind;
    }

    @Override // SpanFactory
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        // Only 0 is special; every other kind, negative values included, yields a thematic break.
        switch (kind) {
            case 0:
                return new EmphasisSpan();
            default:
                return new ThematicBreakSpan(config.theme());
        }
    }
}

package app.text;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

/**
 * Kind 0 builds from config.theme(). Any other kind returns an object built with no arguments.
 */
public class ViewFactory implements SpanFactory {
    public final int kind;

    public ViewFactory(int kind) {
        this.kind = kind;
    }

    @Override // SpanFactory
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        switch (kind) {
            case 0:
                return new CodeSpan(config.theme());
            default:
                return new StrongEmphasisSpan();
        }
    }
}

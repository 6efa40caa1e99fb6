package app.text;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.LinkSpan;

/**
 * Kind 0 builds a span from the config alone. Other kinds also pass the value read from props and
 * the configuration's link resolver.
 */
public class LinkSpanFactory implements SpanFactory {
    public final int kind;

    public LinkSpanFactory(int kind) {
        this.kind = kind;
    }

    @Override // SpanFactory
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        switch (kind) {
            case 0:
                return new CodeBlockSpan(config.theme());
            default:
                return new LinkSpan(config.theme(), CoreProps.LINK_DESTINATION.require(props), config.linkResolver());
        }
    }
}

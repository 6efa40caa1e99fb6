package app.text;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.HeadingSpan;

/**
 * Kind 0 yields a block-quote span. Other kinds a heading span of the level read from props.
 */
public class LeadingMarginFactory implements SpanFactory {
    public final int kind;

    public LeadingMarginFactory(int kind) {
        this.kind = kind;
    }

    @Override // SpanFactory
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        switch (kind) {
            case 0:
                return new BlockQuoteSpan(config.theme());
            default:
                return new HeadingSpan(config.theme(), CoreProps.HEADING_LEVEL.require(props).intValue());
        }
    }
}

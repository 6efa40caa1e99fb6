/*
 * Serves as a Markwon span factory for list items. It reads the item type from render props and
 * returns a bullet span at the stored nesting level, or otherwise a numbered-item span labelled
 * with the stored number.
 */
package app.text;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class BulletOrTextFactory implements SpanFactory {
    @Override // SpanFactory
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        // require fails if the list item type prop was not set for this node.
        CoreProps.ListItemType itemType = CoreProps.LIST_ITEM_TYPE.require(props);
        CoreProps.ListItemType bullet = CoreProps.ListItemType.BULLET;
        if (bullet == itemType) {
            // The bullet level prop is read only for bullet items; ordered items need the number
            // prop instead.
            return new BulletListItemSpan(config.theme(), CoreProps.BULLET_LIST_ITEM_LEVEL.require(props).intValue());
        }
        // Ordered items are labelled with their number, a dot and a non-breaking space
        String label = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)) + ".\u00a0";
        return new OrderedListItemSpan(config.theme(), label);
    }
}

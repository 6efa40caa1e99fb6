/*
 * Handles clicks on an ExpandingLinkListView by trying three actions in order. If the config has a
 * link, it opens it through the button linker; otherwise, if it has a title, it opens the router's
 * options with that title and label. With neither, it toggles the view's linkLayout between
 * visible and gone. When toggleHidden is false, the collapseView and expandView indicators are
 * switched to match the new state.
 */
package app.imagemodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lazyoaf.android.R;
import com.dorravex.model.config.AttributesConfig;

import app.config.BasketState;
import app.config.StoreLinkGateway;
import app.ui.util.BasketDialogListener;
import kotlin.jvm.internal.Intrinsics;

public final class LinkToggleListener implements View.OnClickListener {

    public final AttributesConfig attributes;
    public final ExpandingLinkListView linkListView;
    /**
     * When true, only linkLayout changes visibility and the two indicator texts keep their current
     * state.
     */
    public final boolean toggleHidden;

    public LinkToggleListener(AttributesConfig attributes, ExpandingLinkListView linkListView, boolean toggleHidden) {
        this.attributes = attributes;
        this.linkListView = linkListView;
        this.toggleHidden = toggleHidden;
    }

    @Override
    public final void onClick(View view) {
        AttributesConfig attributesConfig = this.attributes;
        ExpandingLinkListView expandingLinkListView = this.linkListView;
        boolean hidden = this.toggleHidden;
        Intrinsics.checkNotNullParameter(attributesConfig, "$attributes");
        Intrinsics.checkNotNullParameter(expandingLinkListView, "this$0");
        // A link takes priority: when it is set, the title and the toggle are never considered.
        if (attributesConfig.link != null) {
            expandingLinkListView.getButtonLinker().openLink(attributesConfig.link, BasketState.EmptyBasket.INSTANCE);
            return;
        }
        String title = attributesConfig.title;
        if (title != null) {
            BasketDialogListener router = expandingLinkListView.getRouter();
            String routeTitle = attributesConfig.title;
            if (routeTitle == null) {
                routeTitle = "";
            }
            // The argument after label gets its default value, false.
            router.showOptions(routeTitle, false, attributesConfig.label, false);
            return;
        }
        LinearLayout currentLayout = (LinearLayout) expandingLinkListView.findViewById(R.id.linkLayout);
        Intrinsics.checkNotNullExpressionValue(currentLayout, "linkLayout");
        // Expand when the link list is currently not visible, collapse otherwise.
        boolean expand = currentLayout.getVisibility() != 0;
        if (!hidden) {
            TextView textView = (TextView) expandingLinkListView.findViewById(R.id.collapseView);
            Intrinsics.checkNotNullExpressionValue(textView, "collapseView");
            // 0 is View.VISIBLE and 8 is View.GONE: when expanding, collapseView is shown and
            // expandView hidden, and the reverse happens when collapsing.
            textView.setVisibility(expand ? 0 : 8);
            textView = (TextView) expandingLinkListView.findViewById(R.id.expandView);
            Intrinsics.checkNotNullExpressionValue(textView, "expandView");
            textView.setVisibility(!expand ? 0 : 8);
        }
        // linkLayout is looked up again by the same id as currentLayout, so the view being toggled
        // is the one whose visibility was just read.
        LinearLayout linearLayout = (LinearLayout) expandingLinkListView.findViewById(R.id.linkLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linkLayout");
        // Collapsing sets GONE, so a layout that was INVISIBLE (4) also counts as collapsed and is
        // expanded by this click.
        linearLayout.setVisibility(expand ? 0 : 8);
    }
}

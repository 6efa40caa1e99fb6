/*
 * A bare View subclass with only the context constructor and no added behaviour.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public class TabIndicatorView extends View {
    public TabIndicatorView(Context context) {
        super(context);
    }
}

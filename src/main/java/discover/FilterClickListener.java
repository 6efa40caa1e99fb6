/*
 * Handles the filter screen's buttons, chosen by action: 0 applies the current settings, 1 resets
 * them, and any other value closes the screen without applying.
 */
package discover;

import android.view.View;

import com.dorravex.android.ui.discover.FilterActivity;

import kotlin.collections.MapsKt;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;

    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        switch (action) {
            case 0:
                FilterActivity filterActivity = activity;
                FilterSettingsStore filterSettingsStore1 = filterActivity.filterState;
                FilterSettings filterSettings1 = filterActivity.filterSettings;
                // The settings are published to the store's subject before the activity finishes,
                // so subscribers receive them.
                filterSettingsStore1.getFilterSettingsSubject().onNext(filterSettings1);
                filterActivity.finish();
                break;
            case 1:
                FilterActivity filterActivity1 = activity;
                // Reset keeps the category but restores Recommended sort and no tag filters; the
                // result is only published if action 0 runs later.
                filterActivity1.filterSettings = new FilterSettings(filterActivity1.getCategoryId(), SortOrder.Recommended, MapsKt.emptyMap());
                filterActivity1.loadSortOptions();
                break;
            default:
                FilterActivity filterActivity2 = activity;
                filterActivity2.finish();
                break;
        }
    }
}

/*
 * Keeps the current filter settings in a BehaviorSubject. Each new observer of filterSettings gets
 * the latest value at once, and reset pushes settings with an empty category id and nothing
 * chosen.
 */
package discover

import app.config.Resettable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the filter settings last applied on the filter screen; the product lists observe them.
 */
class FilterSettingsStore : Resettable {
    /**
     * Writers push new settings with onNext on this subject; observers use the read-only
     * filterSettings view.
     */
    val filterSettingsSubject: BehaviorSubject<FilterSettings> =
        BehaviorSubject.createDefault(FilterSettings(categoryId = ""))

    val filterSettings: Observable<FilterSettings>
        get() = filterSettingsSubject

    /**
     * Goes back to settings with no category, sort or tags.
     */
    override fun reset() {
        filterSettingsSubject.onNext(FilterSettings(categoryId = ""))
    }
}

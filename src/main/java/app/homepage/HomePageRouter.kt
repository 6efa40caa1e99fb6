/*
 * Holds the selected homepage index, starting at the configured default, replaying the latest to
 * each subscriber.
 */
package app.homepage

import app.config.StoreConfig
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class HomePageRouter @Inject constructor(vennConfig: StoreConfig) {
    val selectedHomepage: BehaviorSubject<Int> = BehaviorSubject.createDefault(vennConfig.infoConfig.defaultHomepageIndex)
}

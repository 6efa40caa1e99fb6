/*
 * Holds a visibility flag as a subject that starts as true and replays the latest value to each
 * new subscriber.
 */
package app.product.ui

import io.reactivex.subjects.BehaviorSubject

class VisibilityState() {
    val visibleSubject : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
}

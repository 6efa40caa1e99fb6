/*
 * Emits one initial Bookmark to the extended Bookmark collector.
 */
package ui

import com.dorravex.model.Bookmark
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Bookmark>.emitInitialBookmark() {
    emit(Bookmark("", null))
}

package app.bookmarks2

import app.config.Resettable
import app.config.VennSharedPreferences
import app.events.UndoHistory
import app.extensions.getStringList
import app.extensions.putStringList
import app.prefs.AppDataStore
import com.dorravex.model.Bookmark

class BookmarkRepository(
        private val vennSharedPreferences: VennSharedPreferences
) : Resettable {

    val recentBookmarks = UndoHistory<Bookmark>()

    /**
     * Legacy ids move over only when the new list is still empty, then the old key is cleared, so
     * repeated calls do not add duplicates.
     */
    fun migrateLegacyBookmarks() {
        val legacies = (vennSharedPreferences as AppDataStore).preferences.getStringList("bookmarks")
        if (legacies.isNotEmpty() && (vennSharedPreferences as AppDataStore).improvedBookmarks.isEmpty()) {
            (vennSharedPreferences as AppDataStore).improvedBookmarks = (vennSharedPreferences as AppDataStore).improvedBookmarks + legacies.map { Bookmark(productId = it, category = null) }
            (vennSharedPreferences as AppDataStore).preferences.putStringList("bookmarks", listOf<String>())
        }
    }
    fun isBookmarked(productId: String): Boolean {
        migrateLegacyBookmarks()
        return (vennSharedPreferences as AppDataStore).improvedBookmarks.any { productId == it.productId }
    }

    fun toggleBookmark(productId: String, category: String?) {
        migrateLegacyBookmarks()
        val bookmark = Bookmark(productId = productId, category = category)
        val improvedBookmarks = (vennSharedPreferences as AppDataStore).improvedBookmarks
        // Matching compares productId together with category, so the same product under another
        // category counts as a separate bookmark.
        if (improvedBookmarks.contains(bookmark)) {
            (vennSharedPreferences as AppDataStore).improvedBookmarks = improvedBookmarks - bookmark
        } else {
            (vennSharedPreferences as AppDataStore).improvedBookmarks = improvedBookmarks + bookmark
        }

        // Both adding and removing are recorded in the history.
        recentBookmarks.push(bookmark)
    }

    /**
     * Migrates first so that legacy ids cannot come back into the cleared list on a later call.
     */
    override fun reset() {
        migrateLegacyBookmarks()
        (vennSharedPreferences as AppDataStore).improvedBookmarks = emptyList()
    }
}

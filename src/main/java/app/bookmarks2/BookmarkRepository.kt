/*
 * Stores bookmarks as product and variation pairs in the app's preference store and publishes each
 * toggled bookmark on a relay. Every public read or write first runs the one-way migration from
 * the older list of bare product ids, so callers never have to order it themselves. Each access
 * casts the injected preferences to SharedPreferencesAppDataStore, so any other implementation
 * throws.
 */
package app.bookmarks2

import app.config.Resettable
import app.config.VennSharedPreferences
import app.storage.SharedPreferencesAppDataStore
import com.jakewharton.rxrelay2.PublishRelay
import prefs.getStringList
import prefs.putStringList
import com.dorravex.model.Bookmark

class BookmarkRepository(
        private val vennSharedPreferences: VennSharedPreferences
) : Resettable {

    /**
     * Receives the bookmark from every toggle, whether it was added or removed; as a PublishRelay
     * it replays nothing to later subscribers.
     */
    val recentBookmarks = PublishRelay.create<Bookmark>()

    fun migrateLegacyBookmarks() {
        val legacies = (vennSharedPreferences as SharedPreferencesAppDataStore).preferences.getStringList("bookmarks")
        // Migrates only when old ids exist and the new list is still empty, turning each id into a
        // bookmark with no variation; clearing the old key afterwards stops later calls from
        // repeating the migration.
        if (legacies.isNotEmpty() && (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks.orEmpty().isEmpty()) {
            (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks = (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks.orEmpty() + legacies.map { Bookmark(productId = it, variationId = null) }
            (vennSharedPreferences as SharedPreferencesAppDataStore).preferences.putStringList("bookmarks", listOf<String>())
        }
    }
    /**
     * The stored bookmarks, in the order they were added; legacy ones are migrated first.
     */
    fun bookmarks(): List<Bookmark> {
        migrateLegacyBookmarks()
        return (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks.orEmpty()
    }

    fun isBookmarked(productId: String): Boolean {
        migrateLegacyBookmarks()
        // Matches on product id alone, so a bookmark of any variation of the product counts.
        return (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks.orEmpty().any { productId == it.productId }
    }

    fun toggleBookmark(productId: String, category: String?) {
        migrateLegacyBookmarks()
        val bookmark = Bookmark(productId = productId, variationId = category)
        val improvedBookmarks = (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks.orEmpty()
        // Example: toggling p1 with category red twice adds the pair and then removes it, emitting
        // it on the relay both times.
        if (improvedBookmarks.contains(bookmark)) {
            (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks = improvedBookmarks - bookmark
        } else {
            (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks = improvedBookmarks + bookmark
        }

        recentBookmarks.accept(bookmark)
    }

    /**
     * Bookmarks the product (with its variation) unless that bookmark is already stored, so adding
     * twice never removes it again.
     */
    fun addBookmark(productId: String, variationId: String?) {
        if (!bookmarks().contains(Bookmark(productId = productId, variationId = variationId))) {
            toggleBookmark(productId, variationId)
        }
    }

    override fun reset() {
        // Migrating before clearing consumes the old list; otherwise the next read would find it
        // beside an empty new list and bring it back.
        migrateLegacyBookmarks()
        (vennSharedPreferences as SharedPreferencesAppDataStore).improvedBookmarks = emptyList()
    }
}

package brands.favourites

import android.content.SharedPreferences
import bookmarks.BrandBookmark
import bookmarks.BrandsBookmarkRepository
import com.dorravex.data.brands.Persisted
import json.JsonCodec
import preferences.putString
import streams.Flow
import subjects.ValueSubject

/** Stores favourite brands as JSON in SharedPreferences. */
internal class FavouriteBrandsStore(
    private val prefs: SharedPreferences,
) : BrandsBookmarkRepository {

    /**
     * Seeded from preferences once, at construction.
     */
    private val favouritesState =
        ValueSubject.create<List<BrandBookmark>>(loadFavourites())

    override val favourites: Flow<List<BrandBookmark>>
        get() = favouritesState

    override fun addFavourite(bookmark: BrandBookmark) {
        // Reads the stored list rather than the emitted one, so preferences stay the source of
        // truth. Adding the same bookmark twice stores it twice.
        val current = loadFavourites().toMutableList().also { it.add(bookmark) }
        saveFavourites(current)
        favouritesState.emit(current)
    }

    override fun removeFavourite(bookmark: BrandBookmark) {
        // Drops only the first equal entry. An absent bookmark still rewrites and re-emits the
        // unchanged list.
        val current = loadFavourites().toMutableList().also { it.remove(bookmark) }
        saveFavourites(current)
        favouritesState.emit(current)
    }

    private fun loadFavourites(): List<BrandBookmark> {
        // A missing key decodes as an empty list.
        val raw = prefs.getString(KEY_FAVOURITE_BRANDS, "[]") ?: "[]"
        return JsonCodec.decode<List<Persisted>>(raw).map {
            BrandBookmark(it.id, it.parentId, it.name, it.image)
        }
    }

    private fun saveFavourites(list: List<BrandBookmark>) {
        prefs.putString(
            KEY_FAVOURITE_BRANDS,
            JsonCodec.encode(list.map { Persisted(it.id, it.parentId, it.name, it.image) }),
        )
    }

    /**
     * Emits an empty list without touching the stored JSON, so the next add or remove starts again
     * from the stored favourites.
     */
    override fun reset() {
        favouritesState.emit(emptyList())
    }

    private companion object {
        const val KEY_FAVOURITE_BRANDS = "favourite_brands"
    }
}

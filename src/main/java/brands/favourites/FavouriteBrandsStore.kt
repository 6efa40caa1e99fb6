/*
 * Keeps favourite brands as a JSON list in SharedPreferences and publishes the current list
 * through a BehaviorSubject, so new subscribers get the latest list at once. Each insert or delete
 * reads the stored list, changes it, writes it back and then emits it.
 */
package brands.favourites

import android.content.SharedPreferences
import app.catalog.Brand
import app.catalog.BrandsBookmarkRepository
import app.json.JsonSettings
import com.dorravex.data.brands.Persisted
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import prefs.putString

/** Stores favourite brands as JSON in SharedPreferences. */
internal class FavouriteBrandsStore(
    private val prefs: SharedPreferences,
) : BrandsBookmarkRepository {

    /**
     * Seeded from storage at construction.
     */
    private val favouritesState =
        BehaviorSubject.createDefault<List<Brand>>(loadFavourites())

    override fun getBrands(): Observable<List<Brand>> = favouritesState

    override fun insert(bookmark: Brand) {
        val current = loadFavourites().toMutableList().also { it.add(bookmark) }
        saveFavourites(current)
        favouritesState.onNext(current)
    }

    override fun delete(bookmark: Brand) {
        // remove drops only the first equal element, and nothing changes if none matches.
        val current = loadFavourites().toMutableList().also { it.remove(bookmark) }
        saveFavourites(current)
        favouritesState.onNext(current)
    }

    private fun loadFavourites(): List<Brand> {
        // A missing key decodes as an empty list.
        val raw = prefs.getString(KEY_FAVOURITE_BRANDS, "[]") ?: "[]"
        return JsonSettings.decodeFromString<List<Persisted>>(raw).map {
            Brand(it.id, it.parentId, it.name, it.image)
        }
    }

    private fun saveFavourites(list: List<Brand>) {
        prefs.putString(
            KEY_FAVOURITE_BRANDS,
            JsonSettings.encodeToString(list.map { Persisted(it.id, it.parentId, it.name, it.image) }),
        )
    }

    override fun reset() {
        // Only the emitted list is cleared and storage keeps its data, so the next insert or
        // delete starts again from the stored list.
        favouritesState.onNext(emptyList())
    }

    private companion object {
        const val KEY_FAVOURITE_BRANDS = "favourite_brands"
    }
}

package plp.aggregation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a feed source can be handed through a Bundle and restored.
 */
sealed class FeedSource : Parcelable {

    @Parcelize
    data class Search(val searchQuery: String) : FeedSource()

    @Parcelize
    data class Category(val categoryId: String) : FeedSource()

    @Parcelize
    data class Nosto(val type: NostoType, val tag: String, val title: String) : FeedSource() {

        enum class NostoType {
            TRENDING,
            RECOMMENDED
        }
    }

    @Parcelize
    object Empty : FeedSource()

    /** The recently viewed products (the inline recently viewed list of the categories tab). */
    @Parcelize
    object RecentlyViewed : FeedSource()
}

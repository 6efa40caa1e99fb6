package app.dispatch2

import com.dorravex.model.Tag
import app.config.Resettable
import app.config.StoreConfig
import app.venn.VennApiClient
import io.reactivex.Observable

class TagGroupService(
    private val vennConfig: StoreConfig,
    private val apiService: VennApiClient,

    ) : Resettable {

    fun getVennConfig(): StoreConfig = vennConfig

    @JvmField var tagsByCategory = HashMap<String, List<Tag>>()

    fun fetchTagGroups(categoryId: String): Observable<List<TagGroup>> {
        val tagsForCategory = tagsByCategory[categoryId]

        // A cached category is replayed without a network call; only a fresh response is stored,
        // and grouping runs on both paths.
        return (tagsForCategory?.let { Observable.just(it) } ?: apiService.service.getRelevantTags(categoryId)
            // Cache the tags received for this category
            .doOnNext { tags: List<Tag> -> tagsByCategory[categoryId] = tags })
            .map { tags: List<Tag> -> tags.groupByCategoryId(vennConfig) }
    }

    /**
     * Dropping cached tags makes the next request for any category fetch again.
     */
    override fun reset() {
        tagsByCategory.clear()
    }
}

/**
 * Groups these tags under the tag groups the config lists by title: each configured group keeps
 * its place, even when empty, and holds the config tag for each of these tags whose value it
 * lists (the first such config tag), in the order of these tags.
 */
internal fun List<Tag>.groupByCategoryId(vennConfig: StoreConfig): List<TagGroup> {
    val tagsByCategory = vennConfig.infoConfig.tagsByCategory
    return tagsByCategory.map { (category, categoryTags) ->
        TagGroup(
            groupTitle = category,
            tags = mapNotNull { tag -> categoryTags.firstOrNull { it.value == tag.value } },
        )
    }
}

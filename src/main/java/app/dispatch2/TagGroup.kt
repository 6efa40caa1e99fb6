/*
 * Pairs a group title with the tags listed under it.
 */
package app.dispatch2

import com.dorravex.model.Tag

data class TagGroup(
    val groupTitle: String,
    val tags: List<Tag>
)

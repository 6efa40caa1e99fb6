/*
 * Menu entry with id, title, handle and optional image. It is Serializable for Java serialization.
 */
package discover3

import java.io.Serializable

data class DiscoverMenuItem(
    val id: String,
    val title: String,
    val handle: String,
    val image: String?,
) : Serializable

/*
 * Matches DiscoverMoreAdapterModel items; the list and position arguments are ignored.
 */
package discover

val MoreModelPredicate: (item: Any,
    items: List<Any>,
    position: Int
) -> Boolean = { item, _, _ ->
    item is DiscoverMoreAdapterModel
}

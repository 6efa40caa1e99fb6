/*
 * Matches only CategoryGridAdapterModel rows, ignoring the list and position arguments.
 */
package discover

val SquareModelPredicate: (
    item: Any,
    items: List<Any>,
    position: Int
) -> Boolean = { item, _, _ ->
    item is CategoryGridAdapterModel
}

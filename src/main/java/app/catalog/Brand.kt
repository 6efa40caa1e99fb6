/*
 * Holds one brand's id, parent id, display name and image reference.
 */
package app.catalog

data class Brand(val id: String, val parentId: String, val name: String, val image: String)

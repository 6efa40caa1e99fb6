/*
 * Cell layouts for discover menu items, each matched by its config key.
 */
package discover2

enum class CategoryCellStyle(val key: String) {
  HYPATIA("hypatia"),
  PYTHAGORAS("pythagoras"),
  LAPLACE("laplace"),
  DEFAULT("default"),
}

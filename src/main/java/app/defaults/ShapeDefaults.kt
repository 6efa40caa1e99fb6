/*
 * Holds no members; its empty companion object lets extension members be declared on
 * ShapeDefaults.
 */
package app.defaults

class ShapeDefaults {
    companion object
}

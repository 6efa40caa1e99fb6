/*
 * Holds no members; its empty companion object lets extension members be declared on
 * ElevationDefaults.
 */
package app.defaults

class ElevationDefaults {
    companion object
}

/*
 * Holds no members; its empty companion object lets extension members be declared on SizeDefaults.
 */
package app.defaults

class SizeDefaults {
    companion object
}

/*
 * Declares an empty class with only an empty companion object.
 */
package app.util

class ConfigHolder {
    companion object
}

/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.plugins

class PluginCompanion {
    companion object
}

/*
 * An enum with one sign-in plugin kind, so a when over it has one branch.
 */
package app.loginplugin

/**
 * The kinds of sign-in plugin the login screen knows.
 */
enum class LoginPluginType {
    WECHAT
}

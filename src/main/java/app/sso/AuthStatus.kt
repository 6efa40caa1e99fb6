/*
 * A single-value enum that sign-in plugins report through their status property.
 */
package app.sso

/**
 * Where a sign-in plugin's answers come from; STUB marks the stand-in that reports itself
 * disabled.
 */
enum class AuthStatus {
    STUB
}

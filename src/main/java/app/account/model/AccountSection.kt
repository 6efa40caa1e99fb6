/*
 * The keys of AccountScreenState.sections; each maps to that section's menu rows.
 */
package app.account.model

/**
 * The sections of the account menu, each drawn under its own header.
 */
enum class AccountSection {
    Profile,
    Settings,
    Contact,
}

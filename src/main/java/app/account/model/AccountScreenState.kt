package app.account.model

/**
 * What the account screen shows: the customer's name (empty when signed out), whether someone is
 * signed in, the footer and the menu sections with their rows (empty sections left out).
 */
data class AccountScreenState(
    val subtitle: String,
    val hasAccount: Boolean,
    val footer: AccountFooter,
    val sections: Map<AccountSection, List<AccountMenuItem>>,
)

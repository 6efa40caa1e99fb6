package account2

import qo.Logger

/**
 * Click handler for the language row; it logs and calls the router's onSave.
 */
class LanguageClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Logger.d("Clicked language")
        owner.router.onSave()
    }
}

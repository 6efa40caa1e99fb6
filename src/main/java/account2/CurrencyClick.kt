package account2

import qo.Logger

/**
 * Click handler for the currency row; it logs and calls the router's onSave.
 */
class CurrencyClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Logger.d("Clicked currency")
        owner.router.onSave()
    }
}

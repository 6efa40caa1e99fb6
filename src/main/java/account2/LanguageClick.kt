/*
 * Logs the click, then calls the owner's router onSave when invoked.
 */
package account2

import timber.log.Timber
class LanguageClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Timber.d("Clicked language")
        owner.router.onSave()
    }
}

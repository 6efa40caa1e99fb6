/*
 * Logs the click, then calls the owner's router onSave when invoked.
 */
package account2

import timber.log.Timber
class StoreLocationClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        Timber.d("Clicked store location")
        owner.router.onSave()
    }
}

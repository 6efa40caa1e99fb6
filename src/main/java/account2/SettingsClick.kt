/*
 * Invoking it calls only the owner's router onDismiss, without logging.
 */
package account2

class SettingsClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        owner.router.onDismiss()
    }
}

/*
 * Opens the owner's configured help link through its buttonLinker when invoked.
 */
package account2

class HelpLinkClick(private val owner: AccountFragment2): () -> Unit {
    override fun invoke() {
        owner.buttonLinker.openLink(owner.vennConfig.infoConfig.helpLink)
    }
}

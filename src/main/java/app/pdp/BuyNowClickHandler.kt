/*
 * Opens the buyNow link through the screen's button linker when invoked.
 */
package app.pdp

import com.dorravex.library.storeInfo.LinkConfig

class BuyNowClickHandler(
    private val screen: PdpFragment
) : () -> Unit {
    override fun invoke() {
        screen.buttonLinker.openLink(
            LinkConfig("buyNow")
        )
    }
}

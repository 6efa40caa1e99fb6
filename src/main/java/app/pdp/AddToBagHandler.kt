/*
 * Forwards a click to addToBag on the screen's modular product view model.
 */
package app.pdp

class AddToBagHandler(private val screen: PdpFragment) : () -> Unit {
    override fun invoke() {
        val modularInjectionService = screen.pdpViewModel.modularProductViewModel
        modularInjectionService.addToBag()
    }
}

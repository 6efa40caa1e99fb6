/*
 * Calls hasLinkAccess with null on the product card view's button linker.
 */
package app.injection

class OutfitButtonLinkCoroutine(private val outfitPicker: ProductCardView) {
    suspend fun linkOutfitButton() {
        outfitPicker.buttonLinker.hasLinkAccess(null)
    }
}

package app.injection

class OutfitButtonLinkCoroutine(private val outfitPicker: OutfitPickerCardView) {
    suspend fun linkOutfitButton() {
        // A null argument is passed to hasLinkAccess.
        outfitPicker.buttonLinker.hasLinkAccess(null)
    }
}

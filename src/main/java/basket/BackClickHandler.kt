/*
 * Click callback that opens LinkConfig("back") through the store link gateway on each invocation.
 */
package basket

import app.config.StoreLinkGateway
import com.dorravex.library.storeInfo.LinkConfig

class BackClickHandler(
    private val buttonLinker: StoreLinkGateway
) : Function0<Unit> {
    override operator fun invoke() {
        buttonLinker.openLink(LinkConfig("back"))
    }
}

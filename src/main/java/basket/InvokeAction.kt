/*
 * Wraps a no-argument callback and runs it each time it is invoked.
 */
package basket

import kotlin.jvm.internal.Lambda

class InvokeAction(val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}

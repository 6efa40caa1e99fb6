/*
 * Holds a single observable integer counter that starts at zero.
 */
package app.modular.product

import kotlinx.coroutines.flow.MutableStateFlow

class CounterState {
    val state = MutableStateFlow(0)
}

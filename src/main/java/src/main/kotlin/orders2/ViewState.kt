/*
 * These are the orders screen states, where a load moves from Loading to Ready or Error.
 */
package orders2

sealed class ViewState {

    object Loading : ViewState()

    object Error : ViewState()

    data class Ready(val orders: List<OrderState>) : ViewState()
}

/*
 * Callback invoked with the quantity picker view once a quantity is picked.
 */
package app.basket;

import com.dorravex.ui.basket.QuantityPickerView;

public interface QuantityPickerListener {

    void onQuantityPicked(QuantityPickerView view);
}

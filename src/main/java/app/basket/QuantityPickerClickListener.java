/*
 * Turns a click into a quantity change on a QuantityPickerView, stepping by the view's own
 * increment in the direction set by the integer given at construction.
 */
package app.basket;

import android.view.View;

import com.dorravex.ui.basket.QuantityPickerView;

public final class QuantityPickerClickListener implements View.OnClickListener {
    public final int action;
    public final QuantityPickerView itemView;

    public QuantityPickerClickListener(QuantityPickerView quantityPickerView, int action) {
        this.action = action;
        this.itemView = quantityPickerView;
    }

    // Action 0 raises the quantity by one increment; any other action lowers it by one increment.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                QuantityPickerView quantityPickerView = this.itemView;
                quantityPickerView.adjustQuantity(quantityPickerView.getQuantityIncrements());
                return;
            }
            default: {
                QuantityPickerView quantityPickerView = this.itemView;
                // With an increment of 5, this branch passes -5 to adjustQuantity while action 0
                // passes 5; any action other than 0 comes here.
                quantityPickerView.adjustQuantity(quantityPickerView.getQuantityIncrements() * -1);
                return;
            }
        }
    }
}

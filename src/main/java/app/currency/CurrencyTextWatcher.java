package app.currency;

import android.text.Editable;
import android.text.TextWatcher;

import com.blackcat.currencyedittext.CurrencyEditText;

import com.blackcat.currencyedittext.CurrencyTextFormatter;

/**
 * Reformats the field after every edit and puts the caret after the last digit.
 */
public class CurrencyTextWatcher implements TextWatcher {
    public String lastFormatted;

    public boolean ignoreChange;  // prevent infinite loop

    public CurrencyEditText editText;

    public CurrencyTextWatcher(CurrencyEditText editText) {
        // initial value, same as EditText default
        this.lastFormatted = "";
        this.ignoreChange = false;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The setText calls below re-enter this method; the flag makes that nested call return and
        // clear itself for the next edit.
        if (ignoreChange) {
            ignoreChange = false;
            return;
        }
        ignoreChange = true;

        String strAmount = editable.toString();

        // amount is cleared
        if (strAmount.length() < 1) {
            lastFormatted = "";
            this.editText.setRawValue(0L);
            this.editText.setText("");
            return;
        }

        // remove all non-numeric char
        strAmount = strAmount.replaceAll(editText.areNegativeValuesAllowed() ? "[^0-9/-]" : "[^0-9]", "");

        // skip the raw value for an empty amount or a lone minus sign
        if (!strAmount.equals("") && !strAmount.equals("-")) {
            // Long.valueOf would throw on a lone minus sign, so the raw value then keeps its
            // previous amount.
            try {
                this.editText.setRawValue(Long.valueOf(strAmount));
            } catch (NumberFormatException e) {
                // keep the previous raw value
            }
        }

        // format with locale and decimal digits
        try {
            // If formatting rejects the input, lastFormatted keeps the previous text and the field
            // reverts to it.
            lastFormatted = CurrencyTextFormatter.formatText(strAmount,
                    editText.getLocale(), this.editText.getDefaultLocale(), editText.getDecimalDigits());
        } catch (IllegalArgumentException e) {
            // keep the last formatted text
        }


        // set EditText formatted text
        this.editText.setText(lastFormatted);

        // make sure caret is always at the end of all digit
        String text = this.editText.getText().toString();
        int lastDigit = 0;

        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                lastDigit = i;
            }
        }

        // In "12.50 USD" the last digit is at index 4, so the caret goes to 5.
        int index = 1 + lastDigit;

        if (text.length() >= index) {
            this.editText.setSelection(index);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}

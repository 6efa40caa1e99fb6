// Stand-in for CurrencyEditText (com.blackcat:currencyedittext), which Maven Central does not
// serve. A plain EditText with the members the app calls: the amount is kept in minor units (the
// raw value) and shown formatted in the locale's currency.
package com.blackcat.currencyedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyEditText extends AppCompatEditText {
    private Locale locale = Locale.getDefault();

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** The currency's decimal digits, from the locale's region (2 when it has no currency). */
    public int getDecimalDigits() {
        try {
            int digits = Currency.getInstance(locale).getDefaultFractionDigits();
            return digits < 0 ? 2 : digits;
        } catch (IllegalArgumentException e) {
            return 2;
        }
    }

    /** The amount in minor units: every digit typed, so "12.34" is 1234. */
    public long getRawValue() {
        String digits = String.valueOf(getText()).replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0L : Long.parseLong(digits);
    }

    /** Shows an amount given in minor units, formatted in the locale's currency. */
    public void setValue(long value) {
        BigDecimal amount = BigDecimal.valueOf(value).movePointLeft(getDecimalDigits());
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        setText(format.format(amount));
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}

// Stand-in for com.blackcat.currencyedittext.CurrencyEditText of the CurrencyEditText library
// (BlackCatSoftware), which Maven Central does not serve. Only the members the app calls are here:
// the raw value in minor units, its decimal digits and locales. It does not format as you type;
// app.currency.CurrencyTextWatcher (the library's watcher, copied into the app) does that.
package com.blackcat.currencyedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Currency;
import java.util.Locale;

public class CurrencyEditText extends EditText {

    private long rawValue = 0L;
    private Locale locale = Locale.getDefault();
    private final Locale defaultLocale = Locale.US;
    private boolean allowNegativeValues = false;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getRawValue() {
        return rawValue;
    }

    public void setRawValue(long value) {
        rawValue = value;
    }

    /**
     * Sets the amount in minor units and shows it as text with the currency's decimal digits.
     */
    public void setValue(long value) {
        rawValue = value;
        int digits = getDecimalDigits();
        setText(java.math.BigDecimal.valueOf(value, digits).toPlainString());
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * The fraction digits of the locale's currency; 2 when the locale names no currency.
     */
    public int getDecimalDigits() {
        try {
            return Currency.getInstance(locale).getDefaultFractionDigits();
        } catch (IllegalArgumentException e) {
            return 2;
        }
    }

    /**
     * Always false here, because the stub has no setter; the library's CurrencyEditText lets
     * setAllowNegativeValues change it.
     */
    public boolean areNegativeValuesAllowed() {
        return allowNegativeValues;
    }
}

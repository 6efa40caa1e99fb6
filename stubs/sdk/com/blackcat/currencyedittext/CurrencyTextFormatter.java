// Stand-in for com.blackcat.currencyedittext.CurrencyTextFormatter of the CurrencyEditText library
// (BlackCatSoftware), which Maven Central does not serve: formats a string of digits, read as minor
// units, as an amount of the locale's currency.
package com.blackcat.currencyedittext;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class CurrencyTextFormatter {

    private CurrencyTextFormatter() {
    }

    /**
     * "1234" with 2 decimal digits in en_GB gives "£12.34"; a locale without a currency falls
     * back to defaultLocale's. Throws IllegalArgumentException when val holds no number.
     */
    public static String formatText(String val, Locale locale, Locale defaultLocale, Integer decimalDigits) {
        int digits = decimalDigits == null ? 2 : decimalDigits;
        BigDecimal amount;
        try {
            amount = new BigDecimal(val).movePointLeft(digits);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + val, e);
        }
        NumberFormat format;
        try {
            Currency.getInstance(locale);
            format = NumberFormat.getCurrencyInstance(locale);
        } catch (IllegalArgumentException e) {
            format = NumberFormat.getCurrencyInstance(defaultLocale);
        }
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(amount);
    }
}

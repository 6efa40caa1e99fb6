package com.dorravex.android.ui.account

/**
 * True for the United Arab Emirates, whose addresses take an emirate instead of a county or
 * state.
 */
fun isEmirateCountry(countryCode: String): Boolean = countryCode.equals("AE", ignoreCase = true)

/*
 * Signals that an operation needed a selected country and found none.
 */
package com.telvinor.android.throwable

class NoCountrySelectedException : IllegalStateException("No country selected")

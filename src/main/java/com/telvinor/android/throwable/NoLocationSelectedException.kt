/*
 * Signals that an operation needed a selected location and found none.
 */
package com.telvinor.android.throwable

class NoLocationSelectedException : IllegalStateException("No location selected")

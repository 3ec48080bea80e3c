/*
 * Signals that something could not be saved.
 */
package com.telvinor.android.throwable

class UnableToSaveException : IllegalStateException("Unable to save")

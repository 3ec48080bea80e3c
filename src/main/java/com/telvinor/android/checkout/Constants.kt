/*
 * Timing delays in milliseconds and callback codes shared within the checkout module.
 */
package com.telvinor.android.checkout

internal const val VALIDATION_DELAY = 500L // half sec

internal const val POST_VALUES_DELAY = 500L // half sec

internal const val CALLBACK_CODE_VALIDATIONS = 2

internal const val CALLBACK_CODE_POST_VALUES = 1

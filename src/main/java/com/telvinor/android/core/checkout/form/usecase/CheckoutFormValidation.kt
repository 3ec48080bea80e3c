package com.telvinor.android.core.checkout.form.usecase

/**
 * The result of checking one checkout form field: each result is of type OK or ERROR.
 */
interface CheckoutFormValidation {
    val type: Type

    enum class Type {
        OK,
        ERROR,
    }
}

/** True when every check passed; an empty list passes. */
fun List<CheckoutFormValidation>.isValid(): Boolean = all { it.type == CheckoutFormValidation.Type.OK }

package com.telvinor.android.repositories.checkout.formmode.model

/** How checkout shows the contact form: all its fields, or a summary of details given before. */
enum class CheckoutFormMode {
    FULL_FORM,
    SUMMARIZED
}

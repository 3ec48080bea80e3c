/*
 * A marker for personal-details validation results that adds nothing to CheckoutFormValidation.
 */
package com.telvinor.android.core.checkout.form.personaldetails.model

import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation

interface PersonalDetailsValidation : CheckoutFormValidation

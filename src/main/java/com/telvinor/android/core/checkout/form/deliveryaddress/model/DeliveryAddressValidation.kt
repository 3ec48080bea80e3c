/*
 * Marks delivery address validations as checkout form validations, adding no members.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.model

import com.telvinor.android.core.checkout.form.usecase.CheckoutFormValidation

interface DeliveryAddressValidation : CheckoutFormValidation

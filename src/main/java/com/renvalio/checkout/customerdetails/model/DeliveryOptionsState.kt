package com.renvalio.checkout.customerdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the delivery options sheet shows; it is hidden until a checkout offers options to choose. */
sealed interface DeliveryOptionsState : Parcelable {
    @Parcelize
    data object Hide : DeliveryOptionsState
}

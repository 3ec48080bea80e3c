package com.renvalio.checkout.customerdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The checkout's error dialog; refusals show on the form itself, so it stays hidden. */
sealed interface DialogState : Parcelable {
    @Parcelize
    data object Hide : DialogState
}

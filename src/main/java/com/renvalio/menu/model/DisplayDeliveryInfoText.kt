package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The delivery texts a DisplayDeliveryInfo carries; no screen in the tree reads any of them. */
@Parcelize
class DisplayDeliveryInfoText : Parcelable

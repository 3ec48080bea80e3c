package com.renvalio.menu.model

import android.os.Parcelable

/** What a tap on the menu asks for: add an item to the basket, or view items. */
sealed class ItemActions : Parcelable

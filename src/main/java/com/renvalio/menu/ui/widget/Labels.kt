package com.renvalio.menu.ui.widget

import android.os.Parcelable

/** The labels shown on a menu item. */
class Labels {
    /** One kind of label an item carries. */
    interface Type : Parcelable
}

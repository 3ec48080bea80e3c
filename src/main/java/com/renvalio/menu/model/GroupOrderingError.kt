/*
 * Marks a menu error as a group-ordering one that must also be parcelable.
 */
package com.renvalio.menu.model

import android.os.Parcelable
import menudomain.MenuError

interface GroupOrderingError : MenuError, Parcelable

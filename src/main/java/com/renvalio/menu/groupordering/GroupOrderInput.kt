package com.renvalio.menu.groupordering

import android.os.Parcelable

/** What opens the group-ordering screen: the parameters of a group order to create or to join. */
interface GroupOrderInput : Parcelable

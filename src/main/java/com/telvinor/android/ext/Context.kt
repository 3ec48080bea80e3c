@file:JvmName("ContextKt")

package com.telvinor.android.ext

import android.content.Context
import com.telvinor.android.R

/** True on a tablet-sized screen (the isTablet resource of the screen's size). */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

package com.renvalio.menu.ui

import android.os.Bundle

private const val EXTRA_FEE_NAME = "EXTRA_FEE_NAME"

/** The fee's name, as a fee sheet's arguments carry it. */
fun Bundle.putFeeName(name: String) = putString(EXTRA_FEE_NAME, name)

fun Bundle.getFeeName(): String? = getString(EXTRA_FEE_NAME)

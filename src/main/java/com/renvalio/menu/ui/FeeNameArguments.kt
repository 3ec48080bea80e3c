package com.renvalio.menu.ui

import android.os.Bundle

private const val EXTRA_FEE_NAME = "EXTRA_FEE_NAME"

/** The fee's name, as a fee sheet's arguments carry it. */
fun Bundle.putFeeName(name: String) = putString(EXTRA_FEE_NAME, name)

fun Bundle.getFeeName(): String? = getString(EXTRA_FEE_NAME)

private const val EXTRA_FORMATTED_SERVICE_FEE = "EXTRA_FORMATTED_SERVICE_FEE"

/** The service fee as shown (its name and amount), as the service fee sheet's arguments carry it. */
fun Bundle.putFormattedServiceFee(fee: String) = putString(EXTRA_FORMATTED_SERVICE_FEE, fee)

fun Bundle.getFormattedServiceFee(): String? = getString(EXTRA_FORMATTED_SERVICE_FEE)

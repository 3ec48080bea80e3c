package com.renvalio.android.core

import android.app.Activity
import startup.restartIfUninitialized

/** The start guard under its other name: [restartIfUninitialized]. */
object InjectionHelper {
    fun tryInject(activity: Activity, createActivity: () -> Unit): Boolean = restartIfUninitialized(activity, createActivity)
}

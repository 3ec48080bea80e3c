package com.telvinor.android.optimizely.feature

/** Whether the restaurant list's back press leaves the screen. */
object BackPress : Feature<String>(featureKey = "back_press")

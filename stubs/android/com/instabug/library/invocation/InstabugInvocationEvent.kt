// Stand-in for the Instabug Android SDK (com.instabug.library), which Maven Central does not serve: only the members the app calls.
package com.instabug.library.invocation

enum class InstabugInvocationEvent { NONE, SHAKE, SCREENSHOT, FLOATING_BUTTON, TWO_FINGER_SWIPE_LEFT }

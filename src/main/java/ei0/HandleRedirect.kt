package ei0

import android.app.Activity
import startup.restartIfUninitialized

/** The start guard under its other name: [restartIfUninitialized] for this activity. */
fun Activity.handleRedirect(createActivity: () -> Unit): Boolean = restartIfUninitialized(this, createActivity)

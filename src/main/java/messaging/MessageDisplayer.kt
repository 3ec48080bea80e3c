package messaging

import android.app.Activity
import android.widget.Toast

/** Shows a help-flow message: over the screen that asked ([display]) while it is shown, else as a toast. */
object MessageDisplayer {
    fun show(activity: Activity, message: String, display: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) Toast.makeText(activity.applicationContext, message, Toast.LENGTH_LONG).show()
        else display()
    }
}

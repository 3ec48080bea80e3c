package accessibility

import android.view.View
import feedback.FeedbackTap
import no0.Feedback

/** Tells the user of an outcome ([tap]) from this view: see [Feedback.show]. */
fun View.clayAccessibilityNotification(tap: FeedbackTap, message: String) = Feedback.show(this, tap, message)

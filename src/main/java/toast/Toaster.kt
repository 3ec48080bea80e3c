package toast

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/** Shows short messages. */
class Toaster @Inject constructor() {
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Shows [message] and hands back the toast, so the caller can cancel it. */
    fun makeToast(context: Context, message: CharSequence): Toast =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
}

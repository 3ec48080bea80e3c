package toast

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/** Shows short messages. */
class Toaster @Inject constructor() {
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

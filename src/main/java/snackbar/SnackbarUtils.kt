package snackbar

import com.google.android.material.snackbar.Snackbar

/** Shows snackbars the app builds. */
object SnackbarUtils {
    fun show(snackbar: Snackbar) = snackbar.show()
}

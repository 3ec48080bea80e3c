package menuresources

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/** Takes the snackbars shown in this layout away. */
fun CoordinatorLayout.dismiss() {
    (0 until childCount).map(::getChildAt).filterIsInstance<Snackbar.SnackbarLayout>().forEach(::removeView)
}

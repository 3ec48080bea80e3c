package menuresources

import android.view.View
import com.google.android.material.snackbar.Snackbar
import uiextensions.showStyled

/** "Something went wrong" over [root], above [anchor] (the basket tray) when given. */
fun showErrorSnackbar(root: View, anchor: View? = null) {
    Snackbar.make(root, R.string.menu_generic_error, Snackbar.LENGTH_LONG).apply {
        anchor?.let { setAnchorView(it) }
    }.showStyled()
}

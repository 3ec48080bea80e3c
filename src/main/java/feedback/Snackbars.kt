/*
 * Adds an extension that shows a Material snackbar by calling its show.
 */
package feedback

import com.google.android.material.snackbar.Snackbar

fun Snackbar.showSnackbar() = show()

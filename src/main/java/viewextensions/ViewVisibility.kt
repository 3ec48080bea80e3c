package viewextensions

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and keeps its space. */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** Hides the view and gives up its space. */
fun View.collapse() {
    visibility = View.GONE
}

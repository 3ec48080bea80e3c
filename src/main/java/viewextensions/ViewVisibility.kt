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

/** Makes the view visible (the menu's name for [show]). */
fun View.visible() = show()

/** Hides the view and gives up its space (the menu's name for [collapse]). */
fun View.gone() = collapse()

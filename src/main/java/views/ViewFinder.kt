package views

import android.view.View

/** Finds a view by a path of ids, each looked up inside the one before. */
object ViewFinder {
    fun find(root: View, vararg ids: Int): View =
        ids.fold(root) { parent, id -> checkNotNull(parent.findViewById(id)) { "no view ${root.resources.getResourceName(id)}" } }
}

/*
 * Inflates the reorder layout with no parent and exposes its root and loading view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.renvalio.app.R

/** View binding of layout reorder. */
class ReorderBinding private constructor(val root: View) {
    val loadingView: View = root.findViewById(R.id.loadingView)

    companion object {
        // With a null parent and false, the root is left detached for the caller to place.
        fun inflate(inflater: LayoutInflater) = ReorderBinding(inflater.inflate(R.layout.reorder, null, false))
    }
}

package com.telvinor.android.search.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/**
 * An Epoxy model over a layout and its view binding: the binding is made from the bound view and
 * handed to [onBind].
 */
abstract class KotlinEpoxyModel<B : ViewBinding>(
    @LayoutRes private val layoutRes: Int,
    private val bindingFactory: (View) -> B
) : EpoxyModel<View>() {

    abstract fun onBind(binding: B)

    override fun getDefaultLayout(): Int = layoutRes

    override fun bind(view: View) {
        onBind(bindingFactory(view))
    }
}

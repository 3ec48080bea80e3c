/*
 * Returns the same fragment, the one passed to the constructor, on every call.
 */
package com.renvalio.menu.ui

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

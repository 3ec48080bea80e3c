/*
 * Declares one method through which an implementer takes a callback that receives window insets.
 */
package com.telvinor.android.checkout.personaldetails.form

import android.view.WindowInsets

interface WindowInsetListener {
    fun setWindowInsetListener(callback: (insets: WindowInsets) -> Unit)
}

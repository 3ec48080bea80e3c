package br

import com.privomex.R

/**
 * Default style of the design-system text field (ui.view.JetEditText).
 */
object ThemeRes {
    fun defaultStyleRes(): Int = R.style.Widget_Privomex_JetEditText
}

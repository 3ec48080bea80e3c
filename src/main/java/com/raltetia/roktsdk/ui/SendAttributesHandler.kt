/*
 * Lets the view model's sendAttributes be passed around as a plain function taking an attribute
 * map.
 */
package com.raltetia.roktsdk.ui

@Suppress("FunctionNaming")
internal class SendAttributesHandler(private val viewModel: RoktViewModel) : (Map<String, String>) -> Unit {
    override fun invoke(p1: Map<String, String>) {
        viewModel.sendAttributes(attributes = p1)
    }
}

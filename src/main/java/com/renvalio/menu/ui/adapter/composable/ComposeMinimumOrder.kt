/*
 * Wraps the minimum-order row in a classic Android view whose label and value are Compose state,
 * so assigning either one recomposes the MinimumOrderInfo inside FeesSheetScaffold.
 */
package com.renvalio.menu.ui.adapter.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.renvalio.utilities.text.TextResource
import menucomponents.MinimumOrderInfo
import scaffold.FeesSheetScaffold

class ComposeMinimumOrder : AbstractComposeView {
    /**
     * Unlike the delivery view, these are passed on as unresolved TextResource values with no
     * empty-label check, so the row is drawn even while both are still empty.
     */
    var label: TextResource by mutableStateOf(TextResource.simpleText(""))
    var value: TextResource by mutableStateOf(TextResource.simpleText(""))

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    @Composable
    override fun Content() {
        FeesSheetScaffold {
            MinimumOrderInfo(
                value = value,
                label = label
            )
        }
    }
}

/*
 * Hosts the Compose TextWithIconAtEnd inside a classic Android View, wrapped in FeesSheetScaffold.
 * The text, color, style, icon and click properties are Compose state read in Content, so
 * assigning them recomposes the view. The modifier is a plain field, so a new value shows only
 * when something else triggers recomposition.
 */
package com.renvalio.menu.ui.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import rb0.Icon
import va0.TextWithIconAtEnd
import scaffold.FeesSheetScaffold
import z2.TextStyle

class ComposeTextWithIconAtEnd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    var text by mutableStateOf("")
    var textColor by mutableStateOf<Int?>(null)
    var textStyle by mutableStateOf<TextStyle?>(null)
    var icon by mutableStateOf<Icon?>(null)
    /**
     * Defaults to a no-op, so tapping the icon does nothing until a handler is assigned.
     */
    var onClickIcon by mutableStateOf({ })
    var modifier: Modifier = Modifier

    @Composable
    override fun Content() = FeesSheetScaffold {
        TextWithIconAtEnd(
            text = text,
            textColor = textColor,
            textStyle = textStyle,
            icon = icon,
            onClickIcon = onClickIcon,
            modifier = modifier,
        )
    }
}

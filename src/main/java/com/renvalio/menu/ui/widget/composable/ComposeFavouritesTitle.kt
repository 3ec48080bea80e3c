/*
 * Hosts a Compose favourites title inside a classic View hierarchy. Each property is backed by
 * mutableStateOf, so assigning one recomposes Content, which passes the current values into
 * JetFoodFavouritesTitle wrapped in ComponentResources.
 */
package com.renvalio.menu.ui.widget.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import favourites.JetFoodFavouritesTitle
import theme.ComponentResources

class ComposeFavouritesTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Both texts start empty until the host assigns them.
     */
    var nameText by mutableStateOf("")
    var caloriesText by mutableStateOf("")
    /**
     * Defaults to false, so the title renders as available until set.
     */
    var unavailable by mutableStateOf(false)

    @Composable
    override fun Content() {
        ComponentResources {
            JetFoodFavouritesTitle(
                nameText = nameText,
                caloriesText = caloriesText,
                unavailable = unavailable
            )
        }
    }

}

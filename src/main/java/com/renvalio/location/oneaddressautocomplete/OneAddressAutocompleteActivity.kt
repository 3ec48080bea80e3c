/*
 * Opens the address autocomplete screen. It reads its options from the launching intent, then
 * shows OneAddressAutocompletePage inside a FeesSheetScaffold and a full-size Surface with the
 * theme background. The Surface is marked as a traversal group, so accessibility focus moves
 * through its contents as one unit. The page is also told whether the window's layout mode is
 * anything other than Compact.
 */
package com.renvalio.location.oneaddressautocomplete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import autocompleteui.OneAddressAutocompletePage
import theme.AppTheme
import scaffold.FeesSheetScaffold
import windowsize.LayoutMode
import windowsize.layoutMode

internal class OneAddressAutocompleteActivity : OneAddressAutocompleteBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Geolocation is asked for only on a fresh start. When savedInstanceState is non-null, for
        // example after a rotation, the flag stays false even if the intent set it, so the lookup
        // is not repeated.
        val shouldGeoLocate = intent
            .getBooleanExtra("should_geo_locate", false) && savedInstanceState == null
        val isCollectionToggleSelected = intent
            .getBooleanExtra("is_collection_toggle_selected", false)
        val isGroupOrderOrigin = intent
            .getBooleanExtra("is_group_order_origin", false)
        // Null when the caller sent no screen extra; it is passed to the page as is.
        val screen = intent
            .getStringExtra("screen")
        setContent {
            FeesSheetScaffold(isContentDrawerAndFeesDrawerClosed = true) {
                // Worked out inside composition, so it is read again whenever this content
                // recomposes.
                val isNotCompact = layoutMode(this@OneAddressAutocompleteActivity) != LayoutMode.Compact
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { isTraversalGroup = true }
                        .background(AppTheme.colors.background)
                ) {
                    // The arguments are positional, so their order must match the page's parameter
                    // order, because several of them are Booleans that would swap without error.
                    OneAddressAutocompletePage(
                        isNotCompact,
                        isGroupOrderOrigin,
                        screen,
                        shouldGeoLocate,
                        isCollectionToggleSelected,
                    )
                }
            }
        }
    }
}

/*
 * Opens the map validation screen. On create it turns on edge-to-edge drawing and sets Compose
 * content that wraps MapValidationPage in a FeesSheetScaffold and a full-size Surface painted with
 * the theme background. The page's Params are built from the launching intent's extras. The
 * injected MapLocationProvider supplies the fallback coordinates when the address position is
 * missing.
 */
package com.renvalio.location.mapvalidation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import com.renvalio.consumer.api.repository.model.ConsumerAddress
import dagger.hilt.android.AndroidEntryPoint
import geocoding.GeocodingMethod
import geocoding.GeocodingProvider
import geocoding.GeocodingSettings
import theme.AppTheme
import javax.inject.Inject
import maps.MapType
import scaffold.FeesSheetScaffold
import validationmodels.MapValidationModels
import validationui.MapValidationPage

@AndroidEntryPoint(MapValidationBaseActivity::class)
internal class MapValidationActivity : Hilt_MapValidationActivity() {

    /**
     * Hilt fills this during super.onCreate, so it can only be read after that call.
     */
    @Inject
    lateinit var defaultMapLocationProvider: MapLocationProvider

    /**
     * Only called from inside setContent, which runs after super.onCreate, so the lateinit
     * provider is already injected and reading it does not throw.
     */
    private fun parseArguments(): MapValidationModels.Params {
        return MapValidationModels.Params(
            addressLatitude = intent
                .getDoubleExtra("address_latitude", defaultMapLocationProvider.get().latitude),
            addressLongitude = intent
                .getDoubleExtra("address_longitude", defaultMapLocationProvider.get().longitude),
            defaultZoomLevel = intent
                .getFloatExtra("zoom_level", 18.0f),
            consumerAddress = IntentCompat.getParcelableExtra(
                intent,
                "consumer_address",
                ConsumerAddress::class.java
            ),
            formattedAddressLatitude = intent
                .getDoubleExtra("pinned_latitude", 0.0),
            formattedAddressLongitude = intent
                .getDoubleExtra("pinned_longitude", 0.0),
            // Road mode shows the normal map, otherwise the hybrid (satellite) map is used
            mapType = if (intent.getBooleanExtra("use_road_mode", true)) MapType.NORMAL else MapType.HYBRID,
            geocodingSettings = GeocodingSettings(
                geocodingProvider = intent.getStringExtra("geocoding_provider")?.let {
                    // A missing extra leaves the provider null, but a string that matches no
                    // constant makes valueOf throw and stops the screen from opening.
                    GeocodingProvider.valueOf(it)
                },
                geocodingMethod = intent.getStringExtra("geocoding_method")?.let {
                    GeocodingMethod.valueOf(it)
                },
            ),
            shouldShowSkip = intent.getBooleanExtra("should_show_skip", false),
            shouldUpdateRecentSearch = intent
                .getBooleanExtra("should_update_recent_search", false),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            FeesSheetScaffold(isContentDrawerAndFeesDrawerClosed = true) {
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                ) {
                    // The arguments are parsed inside the composable, so they are rebuilt from the
                    // intent each time this content recomposes.
                    MapValidationPage(
                        arguments = parseArguments(),
                    )
                }
            }
        }
    }
}

/*
 * Shows one address over a map so the user can place its pin, then returns the chosen position to
 * the calling activity as an activity result. The starting position comes from the params: a saved
 * pin when one exists, else the found address. The map is an Android MapView hosted in Compose,
 * kept for the page's life and driven by the screen's lifecycle. Camera moves update the on-screen
 * marker and, once the camera settles, the `pin` state, which the coordinate text and the confirm
 * button read. Confirm builds a DeliveryAddressGeolocation and finishes with RESULT_OK; skip
 * finishes with RESULT_CANCELED and no data.
 */
package validationui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.renvalio.app.R
import com.renvalio.location.api.model.domain.DeliveryAddressGeolocation
import com.renvalio.location.api.model.domain.Location
import com.renvalio.location.api.model.domain.pinnedconsumeraddress.MapData
import com.renvalio.location.api.model.domain.pinnedconsumeraddress.PinnedConsumerAddress
import geocoding.GeocodingProvider
import geolocation.Accuracy
import geolocation.GeolocationMethod
import geolocation.Provider
import mapmode.MapMode
import validationmodels.MapValidationModels
import java.util.Locale

/**
 * The pin confirmation: the address over a map centred on its last pin (else where it was found);
 * moving the map moves the pin, and "Confirm pin" hands the position back as a
 * [DeliveryAddressGeolocation] (`EXTRA_DELIVERY_ADDRESS_GEOLOCATION`).
 */
@Composable
fun MapValidationPage(arguments: MapValidationModels.Params) {
    val activity = LocalContext.current as Activity
    // A stored pin counts only when at least one coordinate is non-zero. For example (0.0, 0.0)
    // falls back to the address position, while (52.1, 0.0) is taken as pinned.
    val pinned = arguments.formattedAddressLatitude != 0.0 || arguments.formattedAddressLongitude != 0.0
    // Held in Compose state so a settled camera recomposes the coordinate text, and so the confirm
    // click reads the latest position.
    var pin by remember {
        mutableStateOf(
            if (pinned) LatLng(arguments.formattedAddressLatitude, arguments.formattedAddressLongitude)
            else LatLng(arguments.addressLatitude, arguments.addressLongitude),
        )
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.map_validation_title))
        arguments.consumerAddress?.let { address ->
            Text(listOfNotNull(address.line1, address.zipCode, address.city).joinToString(", "))
        }
        // Remembered so one MapView lives across recompositions. Creating it again would lose the
        // map and its listeners.
        val mapView = remember {
            MapView(activity).apply {
                onCreate(Bundle())
                // Runs once the map is ready and reads `pin` at that moment, so the camera and
                // marker start on the initial position.
                getMapAsync { map ->
                    map.mapType = arguments.mapType.googleMapType
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(pin, arguments.defaultZoomLevel))
                    val marker = map.addMarker(MarkerOptions().position(pin))
                    // While the map is dragged only the marker follows the camera centre. The
                    // state is written once, on idle, so the page does not recompose on every
                    // frame.
                    map.setOnCameraMoveListener { marker?.position = map.cameraPosition.target }
                    map.setOnCameraIdleListener { pin = map.cameraPosition.target }
                }
            }
        }
        // The map follows the screen's lifecycle, and is destroyed when the page leaves.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // When added, the observer is brought up to the owner's current state, so a page shown
        // while already resumed still gets ON_START and ON_RESUME. Disposal stops forwarding
        // before the map is destroyed.
        DisposableEffect(lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> mapView.onStart()
                    Lifecycle.Event.ON_RESUME -> mapView.onResume()
                    Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                    Lifecycle.Event.ON_STOP -> mapView.onStop()
                    else -> Unit
                }
            }
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
                mapView.onDestroy()
            }
        }
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxWidth().height(320.dp),
        )
        // Locale.ROOT keeps the decimal point as '.', whatever the device language. Five decimals:
        // 52.379189 shows as 52.37919.
        Text(String.format(Locale.ROOT, "%.5f, %.5f", pin.latitude, pin.longitude))
        Button(onClick = { activity.confirm(arguments, pin) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.map_validation_confirm))
        }
        if (arguments.shouldShowSkip) {
            // Skipping hands back no geolocation, so the caller sees only the cancel code.
            TextButton(onClick = { activity.setResult(Activity.RESULT_CANCELED); activity.finish() }) {
                Text(stringResource(R.string.map_validation_skip))
            }
        }
    }
}

/**
 * Builds the result from the current pin. Map mode, zoom and the address are taken from the
 * params.
 */
private fun Activity.confirm(arguments: MapValidationModels.Params, pin: LatLng) {
    // MapMode.valueOf throws if no MapMode has the same name as the map type, so the two enums
    // must keep matching names.
    val mapData = MapData(pin.latitude, pin.longitude, MapMode.valueOf(arguments.mapType.name), arguments.defaultZoomLevel)
    val geolocation = DeliveryAddressGeolocation(
        accuracy = Accuracy.PINNED,
        location = Location(pin.latitude, pin.longitude),
        provider = if (arguments.geocodingSettings.geocodingProvider == GeocodingProvider.GOOGLE) Provider.GOOGLE else Provider.UNKNOWN,
        pinnedConsumerAddress = arguments.consumerAddress?.let { PinnedConsumerAddress(it, mapData) },
        geolocationMethod = GeolocationMethod.MAP_PIN,
    )
    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_DELIVERY_ADDRESS_GEOLOCATION, geolocation))
    finish()
}

/**
 * Key under which the caller reads the confirmed geolocation from the result intent.
 */
const val EXTRA_DELIVERY_ADDRESS_GEOLOCATION = "delivery_address_geolocation"

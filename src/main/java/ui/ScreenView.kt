package ui

import com.privomex.analytics.model.base.Screen

/**
 * A screen view event; its payload is the screen (name and a fresh id).
 */
open class ScreenView(
    screenName: String,
    contexts: List<SelfDescribing>,
) : UiEvent<Screen>(SCHEMA, Screen(screenName), contexts) {
    companion object {
        const val SCHEMA = "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0"
    }
}

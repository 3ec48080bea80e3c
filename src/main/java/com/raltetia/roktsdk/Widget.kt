/*
 * A FrameLayout the host places where an embedded placement should appear. addView first removes
 * whatever was shown. It then shows the lazily built legacy widget, or hands this view, its
 * activity and the execute's partner data to showPlacement. The lambda given to showPlacement
 * empties the view again.
 */
package com.raltetia.roktsdk

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.roktsdk.ui.showPlacement

/** Placeholder that the host puts in its layout for an embedded placement. */
class Widget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Built on first use and then reused, so getWidget and the legacy branch return the same
     * instance.
     */
    private val widgetLegacy by lazy { WidgetLegacy(context) }

    /** legacy = true hands the space to the legacy widget; otherwise the plugin is shown here. */
    @JvmOverloads
    fun addView(
        legacy: Boolean,
        viewName: String = "",
        attributes: Map<String, String> = emptyMap(),
        pluginId: String = "",
        executeId: String = "",
        timeStampedViewName: String? = null,
        partnerAppConfigMode: PartnerAppConfigMode? = null,
        partnerCacheConfig: PartnerCacheConfig? = null,
    ) {
        removeAllViews()
        if (legacy) {
            addView(widgetLegacy)
        } else {
            // Walks the context wrappers to find the ComponentActivity; if none is found, the
            // fallback cast throws ClassCastException.
            showPlacement(
                findComponentActivity(context) ?: (context as ComponentActivity),
                this,
                PartnerDataInfo(viewName, attributes, timeStampedViewName, partnerAppConfigMode, partnerCacheConfig, executeId),
                pluginId,
            ) { removeAllViews() }
        }
    }

    fun getWidget(): WidgetLegacy = widgetLegacy

    /**
     * Unwraps wrappers such as a ContextThemeWrapper around an activity; stops at the first
     * context that is not a wrapper and returns null.
     */
    private fun findComponentActivity(start: Context): ComponentActivity? {
        var ctx: Context? = start
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}

/** The legacy renderer's placeholder. */
class WidgetLegacy(context: Context) : FrameLayout(context)

/*
 * Publishes or withdraws the debug launcher shortcuts, depending on the build's debug flag. The
 * ids in SCREENS are used both to build the shortcuts and to remove them, so changing an id leaves
 * a shortcut under the old id that this code no longer removes.
 */
package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.JetBuildConfig
import javax.inject.Inject

/**
 * Debug builds get launcher shortcuts to the debug screens (feature flags, deep-link tester);
 * other builds have them removed.
 */
class DebugAccessInitializer @Inject constructor(
    private val application: Application,
    private val jetBuildConfig: JetBuildConfig,
) : Initializer {

    override val name = DebugAccessInitializer::class.java.simpleName

    override fun initialize() {
        if (!jetBuildConfig.isDebug) {
            // Removing by the same ids means a shortcut published while the flag was on does not
            // stay in a non-debug build.
            ShortcutManagerCompat.removeDynamicShortcuts(application, SCREENS.keys.toList())
            return
        }
        // Each entry is id to a pair of label and activity class name, and each intent carries the
        // build country's enum name as the countryCode extra.
        val shortcuts = SCREENS.map { (id, screen) ->
            ShortcutInfoCompat.Builder(application, id)
                .setShortLabel(screen.first)
                .setIntent(Intent(Intent.ACTION_VIEW).setClassName(application, screen.second).putExtra("countryCode", jetBuildConfig.buildCountryCode.name))
                .build()
        }
        // setDynamicShortcuts replaces the whole dynamic set, so any other dynamic shortcuts the
        // app published are dropped.
        ShortcutManagerCompat.setDynamicShortcuts(application, shortcuts)
    }

    private companion object {
        val SCREENS = mapOf(
            "debug_feature_flags" to ("Feature flags" to "com.renvalio.configuration.flags.feature.FeatureFlagActivity"),
            "debug_deep_links" to ("Deep links" to "com.renvalio.app.deeplink_tester.DeepLinkTesterActivity"),
        )
    }
}

/*
 * Builds one switch for each flag in the fixed list of two, labelled with the flag's key. Each
 * switch starts from featureFlagClient's current value and writes every change back at once.
 */
package com.telvinor.android.activity.sidebar

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.localfeaturetoggle.FeatureFlag
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import javax.inject.Inject

/**
 * Debug screen: one switch for each local feature flag, kept by the [FeatureFlagClient].
 */
class LocalFeatureToggleActivity : AppCompatActivity() {

    @Inject
    lateinit var featureFlagClient: FeatureFlagClient

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        val flags: List<FeatureFlag<Boolean>> = listOf(
            FeatureFlag.ForceDineInSupportedByAllRestaurants,
            FeatureFlag.EnableDishAndRestaurantSearch
        )
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            flags.forEach { flag ->
                addView(Switch(context).apply {
                    text = flag.key
                    // Set before the listener is attached, so showing the stored value writes
                    // nothing back.
                    isChecked = featureFlagClient.get(flag)
                    setOnCheckedChangeListener { _, checked -> featureFlagClient.set(flag, checked) }
                })
            }
        })
    }
}

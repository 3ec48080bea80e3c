/*
 * Fills the window's content area with the map fragment on a fresh start. It first injects from
 * the feature component, before super.onCreate runs.
 */
package com.telvinor.android.activity.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import javax.inject.Inject

/**
 * The pickup map of the checkout: hosts [MapFragmentImpl] with the [com.telvinor.android.map.MapArguments]
 * of its intent extra "arguments".
 */
class MapActivityImpl : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds, and replacing it would throw away that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MapFragmentImpl.newInstance(intent.getParcelableExtra(EXTRA_ARGUMENTS)))
                .commit()
        }
    }

    companion object {
        /**
         * Key that callers must use for the MapArguments extra; an absent extra reaches the
         * fragment as null.
         */
        const val EXTRA_ARGUMENTS = "arguments"
    }
}

package com.telvinor.android.activity.content

import androidx.fragment.app.Fragment
import com.telvinor.android.di.factories.ViewModelInjectionFactory
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import javax.inject.Inject

/**
 * The content fragment of a TakeawayActivity (e.g. the restaurant list): the activity forwards
 * back presses, text resets, map state and order-mode switches to it.
 */
abstract class TakeawayContent : Fragment() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var selectedLocationRepository: SelectedLocationRepository

    @Inject
    lateinit var viewModelFactory: ViewModelInjectionFactory

    /** Whether the content shows its map instead of its list. */
    open val isMapVisible: Boolean
        get() = false

    open fun closeMap() = Unit

    /** True when the content handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    /** Shows the texts again, e.g. after the language changed. */
    open fun resetTexts() = Unit

    open fun clearPolyline() = Unit

    open fun onSwitchOrderingMode(mode: OrderMode) = Unit
}

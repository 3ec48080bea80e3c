package upgrade

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * The upgrade screen's state: a forced upgrade (the build is below the minimum) offers no way back
 * into the app; a recommended one can be put off.
 */
@HiltViewModel(assistedFactory = UpgradeViewModel.Factory::class)
class UpgradeViewModel @AssistedInject constructor(@Assisted val isForced: Boolean) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(isForced: Boolean): UpgradeViewModel
    }
}

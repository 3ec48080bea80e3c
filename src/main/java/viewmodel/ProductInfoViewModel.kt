/*
 * Loads the product info for one restaurant and product, whose ids are read from the saved state
 * when the ViewModel is built, and exposes the outcome as a State through LiveData. Construction
 * calls load at once. Each later call to load resets state to Loading and fetches again in
 * viewModelScope. Clicks on contact-us or on a URL post a navigation event, wrapped in
 * SingleLiveEvent, for the screen to consume.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.menu.productinfo.network.model.ProductInfo
import com.renvalio.menu.repository.MenuRepository
import com.renvalio.utilities.livedata.SingleLiveEvent
import event.ContactUsEvent
import event.OpenUrlEvent
import event.ProductInfoNavigationEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Reads the allergens and additives of the product named by the fragment's arguments
 * (EXTRA_RESTAURANT_ID, EXTRA_ID). launchScreen turns true once they are read.
 */
@HiltViewModel
class ProductInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val menuRepository: MenuRepository
) : ViewModel() {

    /**
     * Stays Loading until a fetch ends, then becomes Loaded with the result, or Error for any
     * thrown failure.
     */
    sealed interface State {
        data object Loading : State
        data class Loaded(val productInfo: ProductInfo) : State
        data object Error : State
    }

    /**
     * Both ids must be in the SavedStateHandle; a missing one throws NullPointerException while
     * the ViewModel is built.
     */
    private val restaurantId: String = savedStateHandle["EXTRA_RESTAURANT_ID"]!!
    private val productId: String = savedStateHandle["EXTRA_ID"]!!

    private val _launchScreen = MutableLiveData(false)
    val launchScreen: LiveData<Boolean> = _launchScreen

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private val _navigationEvent = MutableLiveData<SingleLiveEvent<ProductInfoNavigationEvent>>()
    val navigationEvent: LiveData<SingleLiveEvent<ProductInfoNavigationEvent>> = _navigationEvent

    init {
        load()
    }

    fun load() {
        _state.value = State.Loading
        viewModelScope.launch {
            // runCatching turns any exception from the repository into State.Error, so the
            // coroutine does not fail.
            _state.value = runCatching { menuRepository.getProductInfo(restaurantId, productId) }
                .fold({ State.Loaded(it) }, { State.Error })
            // Set after either outcome, so launchScreen turns true on failure as well as on
            // success.
            _launchScreen.value = true
        }
    }

    fun onContactUsClicked() {
        _navigationEvent.value = SingleLiveEvent(ContactUsEvent)
    }

    fun onUrlClicked(url: String) {
        _navigationEvent.value = SingleLiveEvent(OpenUrlEvent(url))
    }
}

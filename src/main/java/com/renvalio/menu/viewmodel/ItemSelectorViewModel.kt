package com.renvalio.menu.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.menu.model.DisplayItemVariation
import com.renvalio.menu.repository.BasketRepository
import com.renvalio.menu.repository.MenuRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The item selector's view model: the item's variations (read from its details), the one chosen
 * and the quantity, and the add to the basket of the menu's restaurant.
 */
@HiltViewModel
class ItemSelectorViewModel @Inject constructor(
    private val menuRepository: MenuRepository,
    private val basketRepository: BasketRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data class Loaded(
            val name: String,
            val description: String?,
            val variations: List<DisplayItemVariation>,
            val selectedVariationId: String,
            val quantity: Int,
            val isAdding: Boolean = false,
        ) : State {
            val selected: DisplayItemVariation get() = variations.first { it.id == selectedVariationId }
        }
        data object Added : State
        data class Failed(val message: String) : State
    }

    private val itemId: String = savedStateHandle[ARG_ITEM_ID] ?: ""
    private val restaurantSeoName: String = savedStateHandle[ARG_MENU_GROUP_ID] ?: ""
    private val initialQuantity: Int = (savedStateHandle[ARG_QUANTITY] ?: 1).coerceAtLeast(1)
    /** A basket line's selector ([isEdit]): the line [basketItemId] of the variation [productId] is changed, not added to. */
    private val productId: String? = savedStateHandle["ARG_PRODUCT_ID"]
    private val basketItemId: String? = savedStateHandle["ARG_BASKET_ITEM_ID"]
    val isEdit: Boolean = savedStateHandle["ARG_EDIT_MODE"] ?: false

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            runCatching { menuRepository.getItemDetails(restaurantSeoName, itemId) }
                .onSuccess { details ->
                    val variations = details.variations.map { DisplayItemVariation(it.id, it.name, it.price) }
                    // A deep link may name a variation rather than the item, a basket line its variation: it starts selected.
                    val selected = variations.firstOrNull { it.id == itemId || it.id == productId } ?: variations.firstOrNull()
                    _state.value = if (selected == null) {
                        State.Failed("")
                    } else {
                        State.Loaded(details.name, details.description, variations, selected.id, initialQuantity)
                    }
                }
                .onFailure { _state.value = State.Failed(it.message.orEmpty()) }
        }
    }

    fun selectVariation(variationId: String) = _state.update { (it as? State.Loaded)?.copy(selectedVariationId = variationId) ?: it }

    fun changeQuantity(delta: Int) = _state.update { (it as? State.Loaded)?.copy(quantity = (it.quantity + delta).coerceAtLeast(1)) ?: it }

    /** Adds the chosen variation as many times as the quantity says; a basket line's selector changes the line to them instead. */
    fun addToBasket() {
        val loaded = (_state.value as? State.Loaded)?.takeIf { !it.isAdding } ?: return
        _state.value = loaded.copy(isAdding = true)
        viewModelScope.launch {
            if (isEdit && basketItemId != null) {
                _state.value = basketRepository.changeLine(basketItemId, loaded.selectedVariationId, loaded.quantity).fold({ State.Added }, { State.Failed(it.message.orEmpty()) })
                return@launch
            }
            val serviceType = basketRepository.basket?.serviceType ?: "delivery"
            var result = Result.success(Unit)
            repeat(loaded.quantity) {
                if (result.isSuccess) result = basketRepository.addProduct(restaurantSeoName, serviceType, loaded.selectedVariationId).map { }
            }
            _state.value = result.fold({ State.Added }, { State.Failed(it.message.orEmpty()) })
        }
    }

    companion object {
        const val ARG_ITEM_ID = "ARG_ITEM_ID"
        const val ARG_MENU_GROUP_ID = "ARG_MENU_GROUP_ID"
        const val ARG_QUANTITY = "ARG_QUANTITY"
    }
}

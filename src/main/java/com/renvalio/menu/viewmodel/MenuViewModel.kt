package com.renvalio.menu.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.menu.model.DisplayMenu
import com.renvalio.menu.repository.MenuRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The menu landing page's view model: loads the restaurant's menu (categories and their items).
 */
@HiltViewModel
class MenuViewModel @Inject constructor(private val menuRepository: MenuRepository) : ViewModel() {

    private val _displayMenuData = MutableLiveData<DisplayMenu?>()
    val displayMenuData: LiveData<DisplayMenu?> = _displayMenuData
    val displayMenuValue: DisplayMenu? get() = _displayMenuData.value

    private val _errorMessageData = MutableLiveData<List<String>>()
    val errorMessageData: LiveData<List<String>> = _errorMessageData

    private val _categoryBarShowing = MutableLiveData(false)
    val categoryBarShowing: LiveData<Boolean> = _categoryBarShowing

    var isToolbarTitleShowing: Boolean = false

    private var requestedSeoName: String? = null

    /** Loads the menu unless this one is already loaded or loading; true when a load starts. */
    fun showMenu(restaurantSeoName: String): Boolean {
        if (requestedSeoName == restaurantSeoName) return false
        requestedSeoName = restaurantSeoName
        viewModelScope.launch {
            runCatching { menuRepository.getMenu(restaurantSeoName) }
                .onSuccess { _displayMenuData.value = it }
                .onFailure {
                    requestedSeoName = null
                    _errorMessageData.value = listOf(it.message.orEmpty())
                }
        }
        return true
    }

    fun setCategoryBarShowing(showing: Boolean) {
        _categoryBarShowing.value = showing
    }
}

/*
 * Loads a product's allergens and additives through GetAdditivesAllergens and publishes them as
 * one flat list of display lines inside a UiState. The state is Loading first, then Success with
 * the lines or Error with the throwable. A tracking event for the product is sent on every load,
 * before the result is known.
 */
package com.telvinor.android.additivesallergens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.GetAdditivesAllergens
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A product's food information: its allergens and its additives, each under its heading, or that
 * none are declared; an error when they could not be loaded.
 */
class AdditivesAllergensViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val getAdditivesAllergens: GetAdditivesAllergens
) : BaseViewModel(configRepository, dispatchers) {

    val additivesAllergens: LiveData<UiState<List<String>>> = MutableLiveData()

    fun loadAdditivesAllergens(restaurantId: String, productId: String) = launch {
        // The value is assigned rather than posted, so this coroutine must run on the main thread,
        // as LiveData.setValue requires.
        mutable(additivesAllergens).value = UiState.Loading()
        trackingManager.trackHasLoadedProductDetail(analyticsTitleManager.showAdditivesAllergens, restaurantId, productId)
        mutable(additivesAllergens).value = when (val result = getAdditivesAllergens.execute(GetAdditivesAllergens.Parameters(restaurantId, productId))) {
            is Result.Success -> UiState.Success(lines(result.value.allergens, result.value.additives))
            is Result.Error -> UiState.Error(result.throwable)
        }
    }

    /**
     * Example: allergens [Gluten, Milk] and no additives give [allergens heading, Gluten, Milk].
     * When both lists are empty, the single "none" line replaces both sections.
     */
    private fun lines(allergens: List<String>, additives: List<String>): List<String> =
        if (allergens.isEmpty() && additives.isEmpty()) {
            listOf(TextProvider.get("menu", "food_information", "none"))
        } else {
            section("allergens", allergens) + section("additives", additives)
        }

    /**
     * An empty group adds nothing, not even its heading.
     */
    private fun section(name: String, values: List<String>) =
        if (values.isEmpty()) emptyList() else listOf(TextProvider.get("menu", "food_information", name)) + values
}

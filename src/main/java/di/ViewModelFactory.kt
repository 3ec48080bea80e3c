/*
 * Builds a view model from the saved state handle it is given.
 */
package di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle): ViewModel
}

package qz0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.lifecycle.withCreationCallback

/** Creation extras that let a Hilt view model's assisted factory [F] build it. */
object CreationExtrasFactory {
    fun <F> create(extras: CreationExtras, callback: (F) -> ViewModel): CreationExtras = extras.withCreationCallback(callback)
}

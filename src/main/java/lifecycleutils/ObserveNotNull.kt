package lifecycleutils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the values that are not null. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, onChanged: (T & Any) -> Unit) = observe(owner) { it?.let(onChanged) }

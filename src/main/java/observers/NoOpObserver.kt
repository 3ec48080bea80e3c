package observers

import androidx.lifecycle.Observer

/** Keeps a LiveData active without reacting to its values. */
class NoOpObserver<T> : Observer<T> {
    override fun onChanged(value: T) = Unit
}

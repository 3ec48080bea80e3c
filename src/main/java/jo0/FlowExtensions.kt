package jo0

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow for as long as [owner] lives, handing each value to [action]. */
fun <T> Flow<T>.launchAndCollect(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch { collect { action(it) } }
}

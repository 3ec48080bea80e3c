package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope that lives as long as the app, for work that must outlive the component that starts it;
 * one failed job does not cancel the others.
 */
object ApplicationScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)

/*
 * Holds one shared composable lambda whose body does nothing except open and close a trace section
 * while tracing is active. When the masked change flags equal 2 and the composer reports skipping,
 * it skips to the end of its group instead of running the body.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("FunctionNaming", "UNCHECKED_CAST")
internal object ComposableSingletonsBottomSheetActivityKt {
    /**
     * Built once when the object initializes, so every caller shares this one instance.
     */
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1767776037,
        false,
    ) { composer: Composer, int: Int ->
        if ((int and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1767776037,
                    int,
                    -1,
                    "com.raltetia.roktsdk.ui.bottomsheet.ComposableSingletons\$BottomSheetActivityKt.lambda-1.<anonymous> (BottomSheetActivity.kt:229)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}

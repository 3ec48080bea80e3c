/*
 * Holds two shared composable lambdas that follow the same pattern. Each runs its body unless the
 * masked change flags equal 2 and the composer is skipping, in which case it skips to the group
 * end. Each brackets its body with trace events only while tracing is active. lambda-1 has an
 * empty body, and lambda-2 makes a single call to e1_2.b.
 */
package com.raltetia.roktsdk.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import t0.a_2
import u0.b_2
import z0.e1_2

@Suppress("FunctionNaming", "UNCHECKED_CAST")
internal object ComposableSingletonsBottomSheetWrapperKt {
    val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1912302374,
        false,
    ) { composer: Composer, int: Int ->
        if ((int and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1912302374,
                    int,
                    -1,
                    "com.raltetia.roktsdk.ui.bottomsheet.ComposableSingletons\$BottomSheetWrapperKt.lambda-1.<anonymous> (BottomSheetWrapper.kt:82)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Initialized with the object, like lambda-1, so all callers share one instance.
     */
    val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -235936862,
        false,
    ) { composer: Composer, int: Int ->
        if ((int and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -235936862,
                    int,
                    -1,
                    "com.raltetia.roktsdk.ui.bottomsheet.ComposableSingletons\$BottomSheetWrapperKt.lambda-2.<anonymous> (BottomSheetWrapper.kt:149)",
                )
            }
            // Passes b_2.a applied to a_2.a_3.a, an empty string, null and 0L, then the current
            // composer and the integers 48 and 12 as trailing arguments.
            e1_2.b(b_2.a(a_2.a_3.a), "", null, 0L, composer, 48, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}

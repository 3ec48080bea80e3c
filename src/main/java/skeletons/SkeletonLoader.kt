/*
 * Draws a fixed-size rounded placeholder box with its content stacked inside it.
 */
package skeletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A grey placeholder where content is still loading; [content] is drawn over it. */
@Composable
fun SkeletonLoader(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first, and padding comes before size and background, so the 8dp
    // margin stays outside the 160 by 32dp rounded fill.
    Box(modifier.padding(8.dp).width(160.dp).height(32.dp).background(Color(0xFFE0E0E0), RoundedCornerShape(16.dp))) {
        content()
    }
}

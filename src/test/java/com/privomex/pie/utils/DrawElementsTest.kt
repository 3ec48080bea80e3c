/*
 * Renders small Compose trees in a Robolectric activity with native graphics and reads single
 * pixels back, to check two draw elements: MirrorElement, which flips content horizontally only
 * under a right-to-left layout direction, and ShadowElement, which paints a shape at the shadow's
 * offset. render sets up an activity, sets the content, drains the main looper so composition and
 * layout happen, then draws the root view into an ARGB bitmap. Each test compares pixels with
 * expected colours, where 0 is a fully transparent pixel.
 */
package com.privomex.pie.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawElementsTest {
    /**
     * Kept as an ARGB int, the form Bitmap.getPixel returns, so pixels compare directly.
     */
    private val red = Color.Red.toArgb()

    private fun render(content: @Composable () -> Unit): Bitmap {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Idling the main looper runs the pending composition and layout; before that the root
        // view can still have zero size, and createBitmap rejects a zero width or height.
        shadowOf(Looper.getMainLooper()).idle()
        // The first child of the content frame is the view that setContent added.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Paints red over the left 50 px of a 100 dp box and samples one pixel in each half at y 50;
     * the pixel positions assume a density of 1, Robolectric's default.
     */
    private fun leftHalfRedDrawnAt(direction: LayoutDirection): Pair<Int, Int> {
        val bitmap = render {
            CompositionLocalProvider(LocalLayoutDirection provides direction) {
                Box(
                    Modifier.size(100.dp).then(MirrorElement)
                        .drawBehind { drawRect(Color.Red, size = Size(50f, 100f)) }
                )
            }
        }
        return bitmap.getPixel(10, 50) to bitmap.getPixel(90, 50)
    }

    @Test
    fun mirrorFlipsContentOnlyRightToLeft() {
        // Left to right the red stays at x 10; right to left the mirror maps x to 100 minus x, so
        // the red shows at x 90 instead.
        assertEquals(red to 0, leftHalfRedDrawnAt(LayoutDirection.Ltr))
        assertEquals(0 to red, leftHalfRedDrawnAt(LayoutDirection.Rtl))
    }

    @Test
    fun shadowIsDrawnInTheShapeAtItsOffsetBehindTheContent() {
        val bitmap = render {
            // The outer 100 dp box leaves room past the 50 dp inner box, so shadow that overflows
            // it still lands inside the bitmap.
            Box(Modifier.size(100.dp)) {
                Box(
                    Modifier.size(50.dp)
                        .then(ShadowElement(Shadow(Color.Red, Offset(20f, 20f)), RectangleShape) {})
                        .drawBehind { drawRect(Color.Blue, size = Size(10f, 10f)) }
                )
            }
        }
        // With a 50 px box and a 20 px offset the shadow rectangle spans 20 to 70 on both axes:
        // (5,5) is the blue 10 px square, (15,15) is in neither, (30,30) and (65,65) are red even
        // though 65 is outside the box, and (75,75) is past the shadow.
        assertEquals(Color.Blue.toArgb(), bitmap.getPixel(5, 5))
        assertEquals(0, bitmap.getPixel(15, 15))
        assertEquals(red, bitmap.getPixel(30, 30))
        assertEquals(red, bitmap.getPixel(65, 65))
        assertEquals(0, bitmap.getPixel(75, 75))
    }
}

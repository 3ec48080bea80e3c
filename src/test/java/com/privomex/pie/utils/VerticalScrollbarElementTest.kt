/*
 * Checks that VerticalScrollbarElement draws a thumb only while its scrolling flag is true, sizes
 * it to the visible share of the content and moves it with the scroll offset. A 100 dp box scrolls
 * a 400 dp child, so a quarter of the content is visible at once. The flag lives in a
 * mutableStateOf, so changing it recomposes the content, and pixel re-renders the whole root on
 * every call.
 */
package com.privomex.pie.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerticalScrollbarElementTest {
    @Test
    fun thumbShowsWhileScrollingWithTheVisibleShareAndFollowsTheScroll() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The same ScrollState feeds both the scrollbar element and verticalScroll, so the thumb
        // reads the offset the content is actually scrolled to.
        val state = ScrollState(0)
        val scrolling = mutableStateOf(false)
        activity.setContent {
            Box(
                Modifier.size(100.dp)
                    .then(VerticalScrollbarElement(Color.Red, DpOffset(0.dp, 0.dp), 4.dp, state, scrolling.value))
                    .verticalScroll(state)
            ) { Box(Modifier.size(100.dp, 400.dp)) }
        }
        // Idles first so a change made just before, such as flipping the flag or scrolling, is
        // composed and laid out before drawing.
        fun pixel(x: Int, y: Int): Int {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            return bitmap.getPixel(x, y)
        }
        val red = Color.Red.toArgb()
        // The flag is still false, so nothing is drawn at the right edge.
        assertEquals(0, pixel(98, 10))

        scrolling.value = true
        // A visible share of 100 out of 400 gives a 25 px thumb from y 0 at offset 0: y 10 is red,
        // y 40 is not, and x 90 lies left of the 4 px thumb at the right edge.
        assertEquals(red, pixel(98, 10))
        assertEquals(0, pixel(98, 40))
        assertEquals(0, pixel(90, 10))

        // 300 is the largest offset (400 minus 100); the thumb moves to 300/400 of the height, y
        // 75 to 100, so y 90 turns red and y 10 clears.
        runBlocking { state.scrollTo(300) }
        assertEquals(red, pixel(98, 90))
        assertEquals(0, pixel(98, 10))
    }
}

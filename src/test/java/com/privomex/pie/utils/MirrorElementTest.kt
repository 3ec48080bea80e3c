package com.privomex.pie.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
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
class MirrorElementTest {
    private fun leftHalfRedDrawnAt(direction: LayoutDirection): Pair<Int, Int> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalLayoutDirection provides direction) {
                Box(
                    Modifier.size(100.dp).then(MirrorElement)
                        .drawBehind { drawRect(Color.Red, size = Size(50f, 100f)) }
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(10, 50) to bitmap.getPixel(90, 50)
    }

    @Test
    fun contentFlipsOnlyRightToLeft() {
        val red = Color.Red.toArgb()
        assertEquals(red to 0, leftHalfRedDrawnAt(LayoutDirection.Ltr))
        assertEquals(0 to red, leftHalfRedDrawnAt(LayoutDirection.Rtl))
    }
}

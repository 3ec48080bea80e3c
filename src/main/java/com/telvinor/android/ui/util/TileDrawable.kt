/*
 * Renders a drawable into a bitmap once, at construction. It then paints its bounds through a
 * BitmapShader that repeats that bitmap in both directions with the given tile mode. Alpha and the
 * color filter are set on the shared paint, so they apply to every tile.
 */
package com.telvinor.android.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** [drawable] repeated over the bounds with [tileMode], drawn once into a bitmap at its own size. */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply { shader = BitmapShader(toBitmap(drawable), tileMode, tileMode) }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun toBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is used directly, without redrawing it.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1.
        // Coercing each side to at least 1 gives such drawables a 1×1 bitmap instead.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}

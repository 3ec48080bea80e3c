// Stand-in for the image library's decoder (minified name g8.x0_2): decodes image bytes with BitmapFactory.
package g8

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class x0_2 {
    fun decode(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    companion object {
        @JvmStatic
        fun b_2(): x0_2 = x0_2()
    }
}

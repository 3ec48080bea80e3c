package variantstrings

import android.app.Application
import androidx.annotation.StringRes
import javax.inject.Inject

/** Reads the app's texts; a text may differ per brand variant, which the resources pick. */
class VariantStringPicker @Inject constructor(private val application: Application) {
    fun get(@StringRes id: Int): String = application.getString(id)

    /** The picker as a text lookup, for the lists that draw the variant's texts. */
    fun pick(): (Int) -> String = ::get
}

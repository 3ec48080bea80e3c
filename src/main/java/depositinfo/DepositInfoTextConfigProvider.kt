/*
 * Supplies the deposit sheet's texts. Title and subtitle are string ids wrapped for later
 * resolution, and the body is read at once from the application context.
 */
package depositinfo

import android.content.Context
import com.renvalio.menu.R
import com.renvalio.utilities.text.TextResource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The texts of the basket's deposit information sheet. */
class DepositInfoTextConfigProvider @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * An inner class, so body can reach the outer context; get builds a new one on every call.
     */
    inner class Config {
        fun title(): TextResource = TextResource.idText(R.string.menu_deposit_info_title)
        fun subtitle(): TextResource = TextResource.idText(R.string.menu_deposit_info_subtitle)
        fun body(): String = context.getString(R.string.menu_deposit_info_body)
    }

    fun get() = Config()
}

package formatting

import java.text.NumberFormat
import javax.inject.Inject
import locale.AppLocaleManager

/** Formats numbers shown to the user (such as a rating average) in the app's locale, to one decimal. */
class NumberFormatter @Inject constructor(private val appLocaleManager: AppLocaleManager) {
    fun format(value: Double): String = NumberFormat.getNumberInstance(appLocaleManager.getLocale()).apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }.format(value)
}

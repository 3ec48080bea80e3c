package helperrors

import androidx.annotation.StringRes
import helpcentre.R

/** Why the help centre could not load, with the text it shows. */
enum class HelpCentreError(@StringRes val description: Int) {
    NO_INTERNET(R.string.help_centre_error_no_internet),
    GENERIC(R.string.help_centre_error_generic),
}

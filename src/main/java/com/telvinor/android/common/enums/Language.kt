package com.telvinor.android.common.enums

import androidx.annotation.StringRes
import com.telvinor.android.R

/**
 * The languages the app can be shown in; [iso] is the ISO 639-1 code sent to the backend.
 */
enum class Language(val iso: String, @StringRes val nameRes: Int) {
    EN("en", R.string.language_name_en),
    NL("nl", R.string.language_name_nl),
    DE("de", R.string.language_name_de),
    FR("fr", R.string.language_name_fr),
    PL("pl", R.string.language_name_pl),
    BG("bg", R.string.language_name_bg),
    RO("ro", R.string.language_name_ro),
    PT("pt", R.string.language_name_pt),
    IT("it", R.string.language_name_it),
    DA("da", R.string.language_name_da);

    val isoCode: String get() = iso
}

/*
 * Lists legal document kinds with numeric codes, which Gson reads and writes as JSON strings;
 * fromInt maps raw integers back to constants.
 */
package com.telvinor.android.repositories.enums

import com.google.gson.annotations.SerializedName

enum class LegalInfoType(val type: Int) {

    @SerializedName("1")
    COLOFON(type = 1),

    @SerializedName("2")
    DISCLAIMER(type = 2),

    @SerializedName("3")
    PRIVACY(type = 3),

    @SerializedName("5")
    FAQ(type = 5),

    @SerializedName("6")
    LOYALTY_SHOP_TERMS_AND_CONDITIONS(type = 6),

    @SerializedName("7")
    TAKEAWAY_PAY_COMMERCIAL(type = 7);

    companion object {
        /**
         * Unknown codes, such as 4 or 0, fall back to COLOFON instead of failing.
         */
        fun fromInt(type: Int) = when (type) {
            1 -> COLOFON
            2 -> DISCLAIMER
            3 -> PRIVACY
            5 -> FAQ
            6 -> LOYALTY_SHOP_TERMS_AND_CONDITIONS
            7 -> TAKEAWAY_PAY_COMMERCIAL
            else -> COLOFON
        }
    }
}

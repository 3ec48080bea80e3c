/*
 * Holds a serializable delivery address with optional extra details, and turns those details into
 * a JSON object string. getExtraAddressJSON builds one "key : value" fragment for the company name
 * and one for each extra field that is not null. It escapes each value with EscapeChars.forJSON,
 * adds the caller's age-restriction fragment unchanged, and joins the fragments with commas inside
 * braces.
 */
package com.telvinor.android.deprecateddata

import java.io.Serializable

class Address : Serializable {
    var id: String? = null
    var street: String? = null
    var postcode: String? = null
    var deliveryAreaId: String? = null
    var city: String? = null
    var phoneNumber: String? = null
    var companyName: String? = null

    // extra address fields
    var flatNumber: String? = null
    var entrance: String? = null
    var stock: String? = null
    var door: String? = null
    var accessCode: String? = null
    var intercom: String? = null
    var floor: String? = null
    var apartmentName: String? = null

    fun getExtraAddressJSON(countryCode: String, ageRestrictionsJson: String?): String {
        val sb = StringBuffer()
        val items = mutableListOf<String>()

        // The company name is added even when null, as an empty string, so the result always has
        // at least this entry.
        items.add("\"companyname\" : \"" + EscapeChars.forJSON(companyName ?: "") + "\"")
        if (entrance != null) {
            items.add("\"entrance\" : \"" + EscapeChars.forJSON(entrance ?: "") + "\"")
        }
        if (stock != null) {
            items.add("\"stock\" : \"" + EscapeChars.forJSON(stock ?: "") + "\"")
        }
        if (door != null) {
            items.add("\"door\" : \"" + EscapeChars.forJSON(door ?: "") + "\"")
        }
        if (flatNumber != null) {
            items.add("\"flatnumber\" : \"" + EscapeChars.forJSON(flatNumber ?: "") + "\"")
        }
        if (accessCode != null) {
            items.add("\"accesscode\" : \"" + EscapeChars.forJSON(accessCode ?: "") + "\"")
        }
        if (floor != null) {
            items.add("\"floor\" : \"" + EscapeChars.forJSON(floor ?: "") + "\"")
        }
        if (apartmentName != null) {
            items.add("\"apartmentname\" : \"" + EscapeChars.forJSON(apartmentName ?: "") + "\"")
        }
        if (intercom != null) {
            items.add("\"intercom\" : \"" + EscapeChars.forJSON(intercom ?: "") + "\"")
        }
        if (ageRestrictionsJson != null) {
            // Added verbatim without escaping, so the caller must pass an already well-formed "key
            // : value" fragment.
            items.add(ageRestrictionsJson)
        }

        if (items.size > 0) {
            sb.append("{")
            // Commas go only between entries, so two fragments a and b give {a,b}.
            for (i in 0 until items.size) {
                sb.append(items[i])
                if (i < items.size - 1) {
                    sb.append(",")
                }
            }

            sb.append("}")
        }

        return sb.toString()
    }

    companion object {
        /**
         * Fixed so previously serialized Address instances stay deserializable.
         */
        private const val serialVersionUID = 5303708988845217596L
    }

}

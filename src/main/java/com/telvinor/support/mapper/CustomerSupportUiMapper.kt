/*
 * Chooses how customer support is reached. mapToUiModel makes a random eight-character case id and
 * builds a translated subject that holds it. It returns a chat model when both Zendesk credentials
 * and personal details are present, and otherwise an email model. The email fallback logs the
 * reason, builds a translated body and a mailto Uri. In that Uri it swaps the number-sign
 * placeholder for its percent-encoded form, since a raw '#' would start the URI fragment. All text
 * comes from TextProvider, and the mapper keeps no state.
 */
package com.telvinor.support.mapper

import android.net.Uri

import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetails
import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.support.model.CustomerSupportUiModel
import com.telvinor.support.model.PrefillDetails

import javax.inject.Inject

class CustomerSupportUiMapper @Inject constructor() {

    fun mapToUiModel(
        orderReference: String?,
        zendeskCredentials: ZendeskCredentialsDomainModel?,
        zendeskPersonalDetails: PersonalDetails?,
        country: Country
    ): CustomerSupportUiModel {
        // A new case id is made on each call; the same value goes into the subject and into
        // prefillDetails, so the two always match.
        val caseId = RandomStringGenerator.generateRandomString(CASE_ID_LENGTH)
        val subject = getTranslatedSubject(caseId)

        val prefillDetails = PrefillDetails(
            subject = subject,
            caseId = caseId,
            emailAddress = country.customerSupportEmail,
            orderNumber = orderReference ?: ""
        )

        // Credentials are checked first, so when both inputs are null the logged reason is the
        // credentials one.
        return when {
            zendeskCredentials == null -> {
                getEmailSupportUiModelFallback(
                    orderReference,
                    prefillDetails,
                    country, "Zendesk credentials are null."
                )
            }
            zendeskPersonalDetails == null -> {
                getEmailSupportUiModelFallback(
                    orderReference,
                    prefillDetails,
                    country,
                    "Personal details are null"
                )
            }
            else -> {
                // Both inputs are smart-cast to non-null here, since the earlier branches caught
                // each null.
                CustomerSupportUiModel.ZendeskChatUiModel(
                    prefillDetails = prefillDetails,
                    userInfo = zendeskPersonalDetails,
                    accountKey = zendeskCredentials.accountKey,
                    appIdentifier = zendeskCredentials.appIdentifier,
                    department = zendeskCredentials.department
                )
            }
        }
    }

    private fun getEmailSupportUiModelFallback(
        orderReference: String?,
        prefillDetails: PrefillDetails,
        country: Country,
        logMessage: String
    ): CustomerSupportUiModel.EmailSupportUiModel {
        TakeawayLog.log(logMessage)

        val body = getTranslatedBody(orderReference)

        // Only the mailto copy is encoded; prefillDetails keeps the raw placeholder. For example,
        // "... [Case <number_sign>AB12CD34]" becomes "... [Case %23AB12CD34]".
        val subject = prefillDetails.subject.replace(NUMBER_SIGN_PLACEHOLDER, ENCODED_NUMBER_SIGN)
        val mailToUri = Uri.parse(
            "$MAIL_TO_SCHEME:${country.customerSupportEmail}?subject=$subject&body=$body"
        )

        return CustomerSupportUiModel.EmailSupportUiModel(
            prefillDetails = prefillDetails,
            uri = mailToUri,
            body = body
        )
    }

    /**
     * Builds "<cs_and text> - [<case text> <number_sign><caseId>]"; the placeholder is replaced
     * only in the email fallback.
     */
    private fun getTranslatedSubject(caseId: String) =
        TextProvider.get(TRANSLATION_DOMAIN, TRANSLATION_SECTION, "mail_subject_cs_and") + " - " +
            "[${TextProvider.get(TRANSLATION_DOMAIN, TRANSLATION_SECTION, "mail_subject_case")}" +
            " $NUMBER_SIGN_PLACEHOLDER$caseId]"

    /**
     * The body is the generic mail text, a blank line, then the order line; with a null reference
     * the body ends in the two newlines.
     */
    private fun getTranslatedBody(orderReference: String?) =
        TextProvider.get("foodtracker", "popup", "mail_body") +
            "\n\n" + (orderReference?.let {
            // The escaped dollar gives the literal "$order", which is replaced by the order
            // reference in the translated line.
            val numberPlaceholder = "\$$MAIL_BODY_PLACEHOLDER"
            TextProvider.get(TRANSLATION_DOMAIN, TRANSLATION_SECTION, "mail_order_number")
                .replace(numberPlaceholder, it)
        } ?: "")

    private companion object {
        const val CASE_ID_LENGTH = 8
        const val TRANSLATION_DOMAIN = "takeaway"
        const val TRANSLATION_SECTION = "sidebar"
        // This marker stands in for '#' until the mailto Uri is built, where it becomes
        // ENCODED_NUMBER_SIGN.
        const val NUMBER_SIGN_PLACEHOLDER = "<number_sign>"
        const val ENCODED_NUMBER_SIGN = "%23"
        const val MAIL_BODY_PLACEHOLDER = "order"
        const val MAIL_TO_SCHEME = "mailto"
    }
}

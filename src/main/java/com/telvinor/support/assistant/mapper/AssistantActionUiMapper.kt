package com.telvinor.support.assistant.mapper

import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.TextProvider
import com.telvinor.support.assistant.model.AssistantActionUiModel
import javax.inject.Inject

/**
 * This class is responsible for creating AssistantActionUiModel objects
 * that can be consumed by the UI.
 */
class AssistantActionUiMapper @Inject constructor() {

  /**
   * Creates a model class that allows the UI to select a Phone Call Provider.
   */
  fun mapPhoneCallUiModel(phoneNumber: String): AssistantActionUiModel.PhoneCallUiModel {
    return AssistantActionUiModel.PhoneCallUiModel(phoneNumber = phoneNumber)
  }

  /**
   * Creates a model class that allows the UI to select a Help Provider.
   */
  fun mapHelpCenterUiModel(url: String): AssistantActionUiModel.HelpCenterUiModel {
    return AssistantActionUiModel.HelpCenterUiModel(url = url)
  }

  /**
   * Creates a model class that allows the UI to produce a mailto: link.
   */
  fun mapContactUsUiModel(orderReference: String, customerSupportEmailAddress: String): AssistantActionUiModel.ContactUsUiModel.EmailUiModel {
    return getEmailUiModel(orderReference = orderReference, emailAddress = customerSupportEmailAddress)
  }

  /**
   * Creates a model class that allows the UI to produce a mailto: link.
   */
  private fun getEmailUiModel(orderReference: String, emailAddress: String): AssistantActionUiModel.ContactUsUiModel.EmailUiModel {
    // A new 8-character case id is made on each call, so two emails for the same order get
    // different subjects.
    val caseId = RandomStringGenerator.generateRandomString(8)

    // "\$" keeps Kotlin from treating these as string templates. The literal placeholders are
    // replaced in the translated text. If a placeholder is absent, the text stays unchanged.
    val subject = TextProvider.get(
      page = "assistant",
      section = "contact_us_email",
      key = "assistant_email_subject"
    )
        .replace("\$platform", "Android")
        .replace("\$caseId", caseId)

    // The order reference is inserted wherever "$order" appears in the body text.
    val body = TextProvider.get(
      page = "takeaway",
      section = "sidebar",
      key = "mail_order_number"
    )
        .replace("\$order", orderReference)


    val emailChooserTitle = TextProvider.get(
      page = "takeaway",
      section = "sidebar",
      key = "email_client_selector"
    )


    return AssistantActionUiModel.ContactUsUiModel.EmailUiModel(
      subject = subject,
      address = emailAddress,
      body = body,
      chooserTitle = emailChooserTitle
    )
  }
}

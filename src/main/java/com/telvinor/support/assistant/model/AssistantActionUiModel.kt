/*
 * Models the actions the support assistant UI can offer: a phone call, a help-center link, or
 * contact-us as either an email draft or Zendesk chat details. Sealing lets a when over these be
 * exhaustive.
 */
package com.telvinor.support.assistant.model

sealed class AssistantActionUiModel {
  data class PhoneCallUiModel(val phoneNumber: String): AssistantActionUiModel()
  data class HelpCenterUiModel(val url: String): AssistantActionUiModel()


  sealed class ContactUsUiModel: AssistantActionUiModel() {
    data class EmailUiModel(val subject: String, val address:  String, val body: String, val chooserTitle: String): ContactUsUiModel()
    data class ZendeskUiModel(
      val orderNumber: String,
      val fullName: String,
      val emailAddress: String,
      val phoneNumber: String,
      val accountKey: String,
      val appIdentifier: String,
      val department: String
    ) : ContactUsUiModel()
  }
}

/*
 * Lets a screen start customer support for an optional order. A click asks the activity-scoped
 * ContactSupportViewModel to start support, and its LiveData answer is observed here. A loading
 * state calls the subclass hook, and a chat model sets up Zendesk Chat and checks the account and
 * department before opening the messaging screen. Every other result is treated as an email model
 * and opened through a mail chooser. Subclasses supply injection and the loading hooks, and the
 * Params under ARGS carry the order reference and referral screen.
 */
package com.telvinor.support

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.common.TextProvider
import com.telvinor.android.uimodel.UiState
import com.telvinor.support.model.CustomerSupportUiModel
import com.zendesk.logger.Logger
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import javax.inject.Inject
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.DepartmentStatus
import zendesk.chat.PreChatFormFieldStatus
import zendesk.chat.ProfileProvider
import zendesk.chat.VisitorInfo
import zendesk.messaging.MessagingActivity

abstract class ContactSupportFragment : Fragment() {

    /**
     * Parcelable fragment arguments. writeToParcel and createFromParcel must keep the same field
     * order: order reference first, then the referral screen stored by its enum name.
     */
    class Params(
        val orderReference: String?,
        val referralScreen: AnalyticsClickedSupportLink.ReferralScreen
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderReference)
            out.writeString(referralScreen.name)
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            /**
             * valueOf restores the enum from its stored name and throws if that name is missing or
             * unknown.
             */
            override fun createFromParcel(parcel: Parcel) =
                Params(
                    parcel.readString(),
                    AnalyticsClickedSupportLink.ReferralScreen.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }

    companion object {
        const val ARGS = "args"
    }

    private lateinit var fragmentParams: Params

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected abstract fun inject()
    protected abstract fun onLoadingStarted()
    protected abstract fun onLoadingFinished()

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. It is created
     * lazily on first use, which needs viewModelFactory already injected.
     */
    private val viewModel: ContactSupportViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ContactSupportViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject must run first, because initParams reaches the lazy view model, which reads the
        // injected factory.
        inject()

        initParams()
        initViewModel()

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Clears the loading state each time the fragment comes back to the foreground.
        onLoadingFinished()
    }

    private fun initParams() = run {
        // Params are used only when the arguments hold them; otherwise neither fragmentParams nor
        // the view model's fields are assigned.
        arguments?.getParcelable<Params>(ARGS)?.also {
            fragmentParams = it

            viewModel.orderReference = fragmentParams.orderReference
            viewModel.referralScreen = fragmentParams.referralScreen
        }
    }

    private fun initViewModel() {
        // Observed with the fragment as lifecycle owner. Any Success payload that is not a chat
        // model is cast to the email model, and so is the data of any state other than Loading or
        // Success.
        viewModel.customerSupportUiModel.observe(this) { state ->
            when (state) {
                is UiState.Loading -> onLoadingStarted()
                is UiState.Success -> when (val data = state.data) {
                    is CustomerSupportUiModel.ZendeskChatUiModel ->
                        openZendeskChat(data)
                    else ->
                        openEmailIntent(data as CustomerSupportUiModel.EmailSupportUiModel)
                }
                else ->
                    openEmailIntent(state.data as CustomerSupportUiModel.EmailSupportUiModel)
            }
        }
    }

    fun onSupportButtonClick() {
        viewModel.startCustomerSupport()
    }

    private fun openEmailIntent(model: CustomerSupportUiModel.EmailSupportUiModel) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = model.uri
            // The subject template carries the literal placeholder <number_sign>, which is
            // replaced with a # character.
            putExtra(Intent.EXTRA_SUBJECT, model.prefillDetails.subject.replace("<number_sign>", "#"))
            putExtra(Intent.EXTRA_TEXT, model.body)
        }

        val intentTitle =
            TextProvider.get("takeaway", "sidebar", "email_client_selector")
        startActivity(
            Intent.createChooser(intent, intentTitle)
        )
    }

    private fun openZendeskChat(model: CustomerSupportUiModel.ZendeskChatUiModel) {
        // Nothing happens when the fragment has no context.
        context?.also { context ->
            Logger.setLoggable(true)
            Chat.init(context, model.accountKey, model.appIdentifier)

            val visitorInfo = VisitorInfo.builder()
                .withEmail(model.userInfo.emailAddress.text)
                .withName(model.userInfo.fullName.text)
                .withPhoneNumber(model.userInfo.phoneNumber.text)
                .build()

            Chat.setChatProvidersConfiguration(
                ChatProvidersConfiguration.builder()
                    .withVisitorInfo(visitorInfo)
                    .withDepartment(model.department)
                    .build()
            )

            // The pre-chat form requires name, email and phone, which the visitor info above
            // supplies.
            val configuration = ChatConfiguration.builder()
                .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .build()

            val profileProvider: ProfileProvider? = Chat.providers()?.profileProvider()
            // The order reference is added as a visitor tag; when there is none, an empty string
            // is tagged.
            profileProvider?.addVisitorTags(listOf(fragmentParams.orderReference ?: ""), null)

            Chat.providers()?.accountProvider()?.apply {
                getAccount(object : ZendeskCallback<Account>() {
                    override fun onSuccess(account: Account?) {
                        // Chat opens only when the account is online and the configured department
                        // is not offline. A department absent from the account's list counts as
                        // offline.
                        if (account != null && account.status == AccountStatus.ONLINE) {
                            val departmentStatus =
                                account.departments?.find { it.name == model.department }?.status
                                    ?: DepartmentStatus.OFFLINE
                            if (departmentStatus != DepartmentStatus.OFFLINE) {
                                viewModel.trackHasClickedCustomerSupportLink(
                                    AnalyticsClickedSupportLink.SupportType.CHAT
                                )
                                MessagingActivity.builder()
                                    .withEngines(ChatEngine.engine())
                                    .show(context, configuration)
                            } else {
                                viewModel.fallbackToEmail()
                            }
                        } else {
                            viewModel.fallbackToEmail()
                        }
                    }

                    // A failed account lookup also falls back to email, passing the error reason
                    // along.
                    override fun onError(errorResponse: ErrorResponse) {
                        viewModel.fallbackToEmail(errorResponse.reason)
                    }
                })
            }
        }
    }
}

// Stand-in for the Zendesk Chat SDK (com.zendesk:chat, not served on Maven Central). The account
// provider answers with an offline account that has no departments unless a test sets `account`.
package zendesk.chat

import android.content.Context
import com.zendesk.service.ZendeskCallback

enum class AccountStatus { ONLINE, OFFLINE }

enum class DepartmentStatus { ONLINE, OFFLINE, AWAY }

enum class PreChatFormFieldStatus { REQUIRED, OPTIONAL, HIDDEN }

class Department(val name: String, val status: DepartmentStatus)

class Account(val status: AccountStatus, val departments: List<Department>?)

class VisitorInfo(val name: String?, val email: String?, val phoneNumber: String?) {
    class Builder {
        private var name: String? = null
        private var email: String? = null
        private var phoneNumber: String? = null
        fun withName(name: String?) = apply { this.name = name }
        fun withEmail(email: String?) = apply { this.email = email }
        fun withPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }
        fun build() = VisitorInfo(name, email, phoneNumber)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class ChatProvidersConfiguration(val visitorInfo: VisitorInfo?, val department: String?) {
    class Builder {
        private var visitorInfo: VisitorInfo? = null
        private var department: String? = null
        fun withVisitorInfo(visitorInfo: VisitorInfo) = apply { this.visitorInfo = visitorInfo }
        fun withDepartment(department: String) = apply { this.department = department }
        fun build() = ChatProvidersConfiguration(visitorInfo, department)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class ChatConfiguration(val fieldStatuses: Map<String, PreChatFormFieldStatus>) {
    class Builder {
        private val fieldStatuses = mutableMapOf<String, PreChatFormFieldStatus>()
        fun withNameFieldStatus(status: PreChatFormFieldStatus) = apply { fieldStatuses["name"] = status }
        fun withEmailFieldStatus(status: PreChatFormFieldStatus) = apply { fieldStatuses["email"] = status }
        fun withPhoneFieldStatus(status: PreChatFormFieldStatus) = apply { fieldStatuses["phone"] = status }
        fun build() = ChatConfiguration(fieldStatuses.toMap())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/**
 * This engine is empty and does nothing, unlike the SDK's chat engine.
 */
class ChatEngine private constructor() {
    companion object {
        @JvmStatic
        fun engine() = ChatEngine()
    }
}

class ProfileProvider {
    val visitorTags = mutableListOf<String>()

    fun addVisitorTags(tags: List<String>, callback: ZendeskCallback<Void>?) {
        // The tags are only kept in visitorTags, and success is reported at once; the SDK sends
        // them to the visitor's profile on its servers.
        visitorTags.addAll(tags)
        callback?.onSuccess(null)
    }
}

class AccountProvider {
    fun getAccount(callback: ZendeskCallback<Account>) {
        // The callback runs at once with Chat.account and never fails; the SDK looks the account
        // up on its servers.
        callback.onSuccess(Chat.account)
    }
}

class Providers(private val profile: ProfileProvider, private val accounts: AccountProvider) {
    fun profileProvider() = profile
    fun accountProvider() = accounts
}

object Chat {
    /** The account the provider reports; offline with no departments unless a test sets it. */
    @JvmStatic
    var account: Account = Account(AccountStatus.OFFLINE, emptyList())

    var accountKey: String? = null
        private set
    var configuration: ChatProvidersConfiguration? = null
        private set
    private var providers: Providers? = null

    @JvmStatic
    fun init(context: Context, accountKey: String, appIdentifier: String) {
        this.accountKey = accountKey
        providers = Providers(ProfileProvider(), AccountProvider())
    }

    @JvmStatic
    fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration) {
        this.configuration = configuration
    }

    /** Null until init is called, as in the SDK. */
    @JvmStatic
    fun providers(): Providers? = providers
}

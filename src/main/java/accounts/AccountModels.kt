package accounts

import com.google.gson.annotations.SerializedName

/** Body of the create-account call. */
data class CreateAccountRequest(
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("password") val password: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("marketingOptIn") val marketingOptIn: Boolean,
    @SerializedName("registrationSource") val registrationSource: String = "Native",
)

/** Body of the create-account call for a guest: no password. */
data class CreateGuestAccountRequest(
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("registrationSource") val registrationSource: String = "Guest",
)

/** Body asking for a password-reset e-mail. */
data class ResetPasswordRequest(@SerializedName("emailAddress") val emailAddress: String)

/** Body setting the new password through a reset token. */
data class PasswordRequest(@SerializedName("password") val password: String)

/** The state of a password-reset link. */
data class PasswordResetFlowResponse(
    @SerializedName("emailAddress") val emailAddress: String?,
    @SerializedName("status") val status: String?,
)

/** The account the service created. */
data class AccountResponse(
    @SerializedName("consumerId") val consumerId: String?,
    @SerializedName("emailAddress") val emailAddress: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
)

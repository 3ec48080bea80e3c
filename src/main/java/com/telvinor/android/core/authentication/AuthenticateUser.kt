/*
 * Signs a user in by e-mail and password and shares its success path with the social login through
 * signIn. execute reads the current country, sends the credentials with the client id, and lets
 * signIn check the answer, build the User through the given lambda and store it. signIn then, in
 * this order, stores the user, sets the addresses, writes the personal details and clears the
 * checkout form modes. A refused answer returns before any of these writes. LoginData carries the
 * user and the first emergency message, if there is one.
 */
package com.telvinor.android.core.authentication

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.repositories.authentication.AuthenticationRepository
import com.telvinor.android.repositories.authentication.mapper.UserLoginMapper
import com.telvinor.android.repositories.authentication.result.UserLoginResult
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.personaldetails.model.PersonalDetailsDataModel
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.datasources.UserInfoParameters
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The signed-in user and the message the service sent with the login, if any. */
data class LoginData(val message: String?, val user: User)

/**
 * Signs in with an e-mail address and password. On success the user is stored, their saved
 * addresses are kept for checkout, the checkout form is prefilled with their details and shows in
 * full again; a refused login changes nothing.
 */
class AuthenticateUser @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val userLoginMapper: UserLoginMapper,
    private val userAddressMapper: UserAddressMapper
) : ResultUseCase<AuthenticateUser.Params, LoginData>() {

    /**
     * Both values go unchanged into the login request, and the e-mail also goes to the user
     * mapper.
     */
    data class Params(val email: String, val password: String)

    override suspend fun execute(params: Params): Result<LoginData> {
        val country = countryRepository.currentCountry
        val response = authenticationRepository.login(params.email, params.password, clientIdsRepository.clientId, country)
        return signIn(response, country, userInfoRepository, userRepository, personalDetailsRepository, checkoutFormModeRepository, userAddressMapper) {
            // The typed e-mail is handed to the mapper alongside the login result.
            userLoginMapper.mapToUser(it, params.email)
        }
    }
}

/** What a successful login (by password or social account) stores; an answer without a token is a refused login. */
internal fun signIn(
    response: RequestResponse<UserLoginResult>,
    country: Country,
    userInfoRepository: UserInfoRepository,
    userRepository: UserRepository,
    personalDetailsRepository: PersonalDetailsRepository,
    checkoutFormModeRepository: CheckoutFormModeRepository,
    userAddressMapper: UserAddressMapper,
    toUser: (UserLoginResult) -> User
): Result<LoginData> {
    val result = response.successBody
    // Three cases count as refused: an unsuccessful status, no body, or a token that is null or
    // empty. For example, a successful answer whose token is empty still returns Error.
    if (!response.isSuccessful || result == null || result.token.isNullOrEmpty()) {
        // The message falls back to the status code when there is no request error or it has no
        // message, e.g. "Login refused (401)".
        return Result.Error(response.requestError?.message ?: "Login refused (${response.statusCode})", response.requestError)
    }
    val user = toUser(result)
    userRepository.user = user
    // The addresses are stored for the user's name or e-mail and token. Null values become empty
    // strings, and a null mapped list is stored as an empty list.
    userInfoRepository.setAddresses(
        UserInfoParameters(user.usernameOrEmail.orEmpty(), user.token.orEmpty(), country),
        userAddressMapper.mapAddresses(result.addresses, country.isoCode).orEmpty()
    )
    // A null e-mail or phone becomes an empty string, so every field of the stored details is
    // non-null.
    personalDetailsRepository.setPersonalDetails(PersonalDetailsDataModel(user.displayName, user.email.orEmpty(), user.phone.orEmpty()))
    checkoutFormModeRepository.clearAll()
    // Takes the first value the emergency message map yields, and the message is null when the
    // answer carries none.
    return Result.Success(LoginData(response.emergencyMessage?.messages?.values?.firstOrNull(), user))
}

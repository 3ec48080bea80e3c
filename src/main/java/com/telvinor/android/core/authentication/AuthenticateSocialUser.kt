/*
 * Signs a user in with a social account token. execute reads the current country and sends the
 * social type and token, with the client id, to the social login service. It then hands the answer
 * to signIn, the same routine the password login uses. Only the conversion from login result to
 * User differs: it passes the social type, token and optional e-mail to the mapper.
 */
package com.telvinor.android.core.authentication

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.repositories.authentication.AuthenticationRepository
import com.telvinor.android.repositories.authentication.mapper.UserLoginMapper
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.repositories.userinfo.UserInfoRepository
import com.telvinor.android.repositories.userinfo.fallback.UserAddressMapper
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Signs in with a Facebook or Google account's token; on success it stores what [AuthenticateUser] stores. */
class AuthenticateSocialUser @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val userLoginMapper: UserLoginMapper,
    private val userAddressMapper: UserAddressMapper,
    private val userInfoRepository: UserInfoRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val personalDetailsRepository: PersonalDetailsRepository
) : ResultUseCase<AuthenticateSocialUser.Params, LoginData>() {

    /** [email] is the social account's address, used where the service's answer has none. */
    data class Params(val socialType: UserSocialType, val socialToken: String, val email: String?)

    override suspend fun execute(params: Params): Result<LoginData> {
        /**
         * Read once, so the request and the addresses stored by signIn use the same country.
         */
        val country = countryRepository.currentCountry
        /**
         * Whatever the answer is, it goes on unchanged to signIn, which decides between success
         * and refusal.
         */
        val response = authenticationRepository.socialLogin(params.socialType, params.socialToken, clientIdsRepository.clientId, country)
        /**
         * signIn calls the lambda only after it has checked for a successful answer with a
         * non-empty token, so the mapper never sees a refused login.
         */
        return signIn(response, country, userInfoRepository, userRepository, personalDetailsRepository, checkoutFormModeRepository, userAddressMapper) {
            // params.email may be null, and the mapper receives it as given, together with the
            // social type and token.
            userLoginMapper.mapToUser(it, params.email, params.socialType, params.socialToken)
        }
    }
}

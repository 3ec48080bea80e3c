/*
 * Signs the current user out by ending any Facebook or Google session, then wiping stored user,
 * personal, checkout, dine-in, promotion and inbox data. Java callers use the blocking
 * javaExecute; the coroutine execute passes the social type from its parameters into the same
 * steps and reports completion once they return.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.authentication.AuthenticationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.repositories.leanplum.InboxRepository
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.user.UserSocialType
import com.telvinor.android.util.CompletableResult

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class Logout @Inject constructor(
    private val userRepository: UserRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val dineInOrderRepository: DineInOrderRepository,
    private val inboxRepository: InboxRepository,
    private val personalDetailsRepository: PersonalDetailsRepository,
    private val deliveryNoteRepository: DeliveryNoteRepository,
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val checkoutOrderTimeRepository: CheckoutOrderTimeRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val dismissedPromotionsRepository: DismissedPromotionsRepository
) :
    CompletableUseCase<Logout.Parameters>() {

    /**
     * With no argument the social type is read from the stored user; it is evaluated at call time,
     * before removeUser runs below.
     */
    @JvmOverloads
    fun javaExecute(socialType: UserSocialType = userRepository.user.socialType) {
        // Only Facebook and Google end a provider session; any other type skips straight to
        // clearing local data.
        if (socialType == UserSocialType.Facebook) {
            authenticationRepository.logoutFromFacebook()
        } else if (socialType == UserSocialType.Google) {
            authenticationRepository.logoutFromGoogle()
        }
        userRepository.removeUser()
        personalDetailsRepository.clearPersonalDetails()
        // runBlocking holds the calling thread until these four calls finish, so the clearing
        // steps after it start only once they are done, even when reached from execute.
        runBlocking {
            dineInOrderRepository.deleteAll()
            deliveryAddressRepository.deleteAddresses()
            deliveryNoteRepository.deleteDeliveryNotes()
            dismissedPromotionsRepository.clearAll()
        }
        checkoutOrderTimeRepository.clearOrderTimes()
        inboxRepository.deleteAllMessages()
        inboxRepository.setUserId("") // the messaging SDK sends the signed-out device no more of the user's messages
        checkoutFormModeRepository.clearAll()
    }

    /**
     * An exception from any step propagates out, so Completed is returned only after every step
     * has run.
     */
    override suspend fun execute(params: Parameters): CompletableResult {
        javaExecute(params.userSocialType)
        return CompletableResult.Completed
    }

    /**
     * Lets the caller pick the social type instead of reading it from the stored user.
     */
    data class Parameters(val userSocialType: UserSocialType)
}

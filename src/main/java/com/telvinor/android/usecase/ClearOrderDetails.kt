package com.telvinor.android.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** Forgets the kept details of an order (after a tip is paid), so that the next read asks again. */
class ClearOrderDetails @Inject constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val configRepository: ConfigRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val userRepository: UserRepository
) : ResultUseCase<ClearOrderDetails.Parameters, Unit>() {

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override suspend fun execute(parameters: Parameters): Result<Unit> {
        val country = configRepository.country ?: return Result.Error("no country")
        orderDetailsRepository.get(
            OrderDetailsRequestParameters(userRepository.user, parameters.orderId, clientIdsRepository.clientId, country),
            CachePolicy(CachePolicy.Type.CLEAR)
        )
        return Result.Success(Unit)
    }

    data class Parameters(val orderId: String)
}

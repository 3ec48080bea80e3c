package com.renvalio.ordersapi.domain.model

import orders.OrderError

/**
 * Custom exception that carries an [OrderError].
 */
internal class OrderErrorCauseException(val orderError: OrderError) : Exception()

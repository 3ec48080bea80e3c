/*
 * Wraps a UiEvent in an exception whose message comes from ErrorMessages.getMessage.
 */
package com.renvalio.serp.screen.viewmodel.exception

import il0.ErrorMessages
import nl0.UiEvent

internal class NetworkCallErrorException(
    val networkCallError: UiEvent,
) : Exception(ErrorMessages.getMessage(networkCallError))

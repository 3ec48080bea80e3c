package com.telvinor.android.repositories.shared.request.result;

import com.telvinor.android.repositories.service.EmergencyMessage;
import com.telvinor.android.repositories.shared.request.error.RequestErrorLegacy;

import java.io.Serializable;

/**
 * A parsed XML web service answer: the typed results extend it, and an error answer is a bare
 * RequestResult carrying only its error.
 */
public class RequestResult implements Serializable {
    private RequestErrorLegacy requestError;
    private EmergencyMessage emergencyMessage;

    public RequestErrorLegacy getRequestError() { return requestError; }
    public void setRequestError(RequestErrorLegacy requestError) { this.requestError = requestError; }
    public EmergencyMessage getEmergencyMessage() { return emergencyMessage; }
    public void setEmergencyMessage(EmergencyMessage emergencyMessage) { this.emergencyMessage = emergencyMessage; }
}

package com.telvinor.android.requests.result;

import com.telvinor.android.deprecateddata.EmergencyMessage;

import java.io.Serializable;

/**
 * What a legacy XML request answered: an error, an emergency message, or neither. The results
 * of the single requests extend it with their data.
 */
public class RequestResult implements Serializable {
    private RequestError requestError;
    private EmergencyMessage emergencyMessage;

    public RequestError getRequestError() { return requestError; }
    public void setRequestError(RequestError requestError) { this.requestError = requestError; }
    public EmergencyMessage getEmergencyMessage() { return emergencyMessage; }
    public void setEmergencyMessage(EmergencyMessage emergencyMessage) { this.emergencyMessage = emergencyMessage; }
}

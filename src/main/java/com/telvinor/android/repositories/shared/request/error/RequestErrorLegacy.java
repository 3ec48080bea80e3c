package com.telvinor.android.repositories.shared.request.error;

import java.io.Serializable;

/**
 * An error the XML web service answered in place of the requested data.
 */
public class RequestErrorLegacy implements Serializable {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}

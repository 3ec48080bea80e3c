package com.telvinor.android.requests.result;

import java.io.Serializable;

/**
 * An error the legacy XML web service answered: its code, its message, and the text shown
 * before and after it.
 */
public class RequestError implements Serializable {
    private String errorCode;
    private String errorMessage;
    private String errorStart;
    private String errorEnd;

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getErrorStart() { return errorStart; }
    public void setErrorStart(String errorStart) { this.errorStart = errorStart; }
    public String getErrorEnd() { return errorEnd; }
    public void setErrorEnd(String errorEnd) { this.errorEnd = errorEnd; }
}

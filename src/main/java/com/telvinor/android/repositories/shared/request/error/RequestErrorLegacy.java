/*
 * Simple XML maps an error element onto this bean, and because strict is false, child elements it
 * does not know are skipped.
 */
package com.telvinor.android.repositories.shared.request.error;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An error the XML web service answered in place of the requested data.
 */
@Root(name = "error", strict = false)
public class RequestErrorLegacy implements Serializable {
    /**
     * Required, so an error element without errorCode fails to parse.
     */
    @Element(name = "errorCode")
    private int errorCode;
    /**
     * Optional, and stays null when the element is absent.
     */
    @Element(name = "errorMessage", required = false)
    private String errorMessage;

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}

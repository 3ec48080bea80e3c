/*
 * Holds the values for an online payment status request as a mutable bean that implements
 * RequestParameter, with one getter and setter per field. Nothing is validated or defaulted, so
 * each field stays null until its setter is called.
 */
package com.telvinor.android.requests.parameters;

import com.telvinor.android.repositories.payment.GooglePayRequestData;

public class OnlinePaymentStatusRequestParameter
	implements RequestParameter
{
	/**
	 * Kept apart from paymentMethod; neither field is derived from the other here.
	 */
	private String paymentMethodString;
	private String paymentMethod;
	private String uniquePaymentId;
	private String userName;
	private String credentials;
	private String saveReference;
	private GooglePayRequestData googlePayData;

	public String getPaymentMethodString()
	{
		return paymentMethodString;
	}

	public void setPaymentMethodString(String paymentMethodString)
	{
		this.paymentMethodString = paymentMethodString;
	}

	public String getPaymentMethod()
	{
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod)
	{
		this.paymentMethod = paymentMethod;
	}

	public String getUniquePaymentId()
	{
		return uniquePaymentId;
	}

	public void setUniquePaymentId(String uniquePaymentId)
	{
		this.uniquePaymentId = uniquePaymentId;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getCredentials()
	{
		return credentials;
	}

	public void setCredentials(String credentials)
	{
		this.credentials = credentials;
	}

	public String getSaveReference()
	{
		return saveReference;
	}

	public void setSaveReference(String saveReference)
	{
		this.saveReference = saveReference;
	}

	public GooglePayRequestData getGooglePayData()
	{
		return googlePayData;
	}

	public void setGooglePayData(GooglePayRequestData googlePayData)
	{
		this.googlePayData = googlePayData;
	}

	/**
	 * Builds a summary from only paymentMethod and uniquePaymentId, leaving the other fields out;
	 * unset fields print as null, e.g. OnlinePaymentStatusRequestParameter(null, null).
	 */
	public String getParameters()
	{
		return "OnlinePaymentStatusRequestParameter(" + paymentMethod + ", " + uniquePaymentId + ")";
	}
}

/*
 * Carries the data of a login response: the account info, two-factor authentication details,
 * orders to import, and social-login outcome. Callers that want a User call getUser, which
 * converts the stored UserInfo on demand.
 */
package com.telvinor.android.requests.result;

import com.telvinor.android.repositories.authentication.result.TwoFactorAuthentication;
import com.telvinor.android.repositories.user.User;
import com.telvinor.android.repositories.user.UserInfo;

public class UserLoginRequestResult extends RequestResult {

	private UserInfo userInfo;
	private TwoFactorAuthentication twoFactorAuthentication;
	private String ordersToImport;
	/**
	 * Defaults to 0 until setSocialResult is called.
	 */
	private int socialResult;
	private boolean isSocialLogin = false;

	/**
	 * Converts on every call through transformUser; the User is not cached here.
	 */
	public User getUser() {
		return transformUser(userInfo);
	}

	public UserInfo getUserAccount() {
		return userInfo;
	}

	public void setUserAccount(UserInfo userAccount) {
		this.userInfo = userAccount;
	}

	public TwoFactorAuthentication getTwoFactorAuthentication() {
		return twoFactorAuthentication;
	}

	public void setTwoFactorAuthentication(
			TwoFactorAuthentication twoFactorAuthentication) {
		this.twoFactorAuthentication = twoFactorAuthentication;
	}

	public String getOrdersToImport() {
		return ordersToImport;
	}

	public void setOrdersToImport(String ordersToImport) {
		this.ordersToImport = ordersToImport;
	}

	public int getSocialResult() {
		return socialResult;
	}

	public void setSocialResult(int social_result) {
		this.socialResult = social_result;
	}

	public boolean isSocialLogin() {
		return isSocialLogin;
	}

	public void setIsSocialLogin(boolean is_social_login) {
		this.isSocialLogin = is_social_login;
	}

	/**
	 * A missing account yields a fresh default User instead of null; otherwise the conversion is
	 * delegated to UserInfo.toUser.
	 */
	private static User transformUser(UserInfo userInfo) {
		if (userInfo == null) {
			return new User();
		} else {
			return userInfo.toUser();
		}
	}

}

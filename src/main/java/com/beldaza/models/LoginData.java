/*
 * Mutable holder for a login or account-switch result. SdkCommonObject serializes only userId,
 * username and sessionId into its JSON; the ex map is carried here but not included there.
 */
package com.beldaza.models;

import java.util.HashMap;

/**
 * 登录数据
 */
public class LoginData {
	private String userId;
	private String sessionId;
	private String username;
	private HashMap<String, String> ex;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public HashMap<String, String> getEx() {
		return ex;
	}

	public void setEx(HashMap<String, String> ex) {
		this.ex = ex;
	}
}

/*
 * Callback contract through which the SDK layer hands its results, mostly as JSON strings, back to
 * the game.
 */
package com.beldaza;

/**
 * SDK结果回调，除onExitAppResult外均传入json字符串
 */
public interface ElneraSdkListener {
	void onInitComplete(String infoStr);

	void onLoginResult(String data);

	void onChangeAccountResult(String data);

	void onLogoutResult(String infoStr);

	void onPayResult(String data);

	void onResult(String infoStr);

	void onExitAppResult();
}

/*
 * Facade the game calls for SDK work. Each action is passed straight to the one GameSdkObject
 * created with this SdkBase, while the platform id and score reporting go through MainApplication.
 * The current activity must be set before that object needs its parent activity.
 */
package com.beldaza;

import android.app.Activity;

import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.beldaza.sdk.GameSdkObject;

/**
 * 持有当前Activity与渠道SDK对象，把游戏的调用转给SDK对象
 */
public class SdkBase {

	public enum LoginCode {
		Success
	}

	private Activity currentActivity = null;
	/**
	 * Created once per SdkBase, so every call below reaches the same channel object.
	 */
	private final SdkCommonObject sdkObject = new GameSdkObject();

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
		// GameSdkObject.onCreate 在 onActivityCreate 之前就用到父Activity
		sdkObject.parentActivity = activity;
	}

	public SdkCommonObject getSdkObject() {
		return sdkObject;
	}

	public void initCommonSdkObject(Activity activity) {
		sdkObject.onActivityCreate(activity);
	}

	public void login() {
		sdkObject.login();
	}

	public void logout() {
		sdkObject.logout();
	}

	public void destroyToolBar() {
		sdkObject.destroyToolBar();
	}

	public void showToolBar() {
		sdkObject.showToolBar();
	}

	public void onKeyBack() {
		sdkObject.onKeyBack();
	}

	public void createRole(PlayerData playerData) {
		sdkObject.createRole(playerData);
	}

	public void enterGame(PlayerData playerData) {
		sdkObject.enterGame(playerData);
	}

	public void userUpLevel(PlayerData playerData) {
		sdkObject.userUpLevel(playerData);
	}

	public void pay(PayData payData) {
		sdkObject.pay(payData);
	}

	public String getPlatformId() {
		return MainApplication.getInstance().getPropertiesByKey("PlatformId");
	}

	/**
	 * 上报成绩
	 */
	public void uploadScore(String score, String rank) {
		// Posted asynchronously as score=...&rank=..., so this returns before the server answers.
		MainApplication.getInstance().report("score", score, "rank", rank);
	}
}

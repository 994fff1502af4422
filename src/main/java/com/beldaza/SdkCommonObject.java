/*
 * Base for channel SDK objects. Subclasses implement the abstract channel actions and call the
 * on...Request and onInitComplete methods here, which turn results into JSON for the listener held
 * by MainApplication. Lifecycle hooks do nothing by default, except onResume and onStop, which
 * route to onGameResume and onGameFade. The parent activity is set either by
 * SdkBase.setCurrentActivity or by onActivityCreate, and configuration values are read from the
 * application on every call.
 */
package com.beldaza;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 渠道SDK对象的基类：保存父Activity、读取配置，并把渠道结果以json交给ElneraSdkListener
 */
public abstract class SdkCommonObject {

	Activity parentActivity = null;

	public Activity getParentActivity() {
		return parentActivity;
	}

	public void onActivityCreate(Activity activity) {
		parentActivity = activity;
	}

	public String getAppId() {
		return MainApplication.getInstance().getPropertiesByKey("AppId");
	}

	public String getAppKey() {
		return MainApplication.getInstance().getPropertiesByKey("AppKey");
	}

	/**
	 * 本应用进程是否在前台
	 */
	public boolean isAppOnForeground() {
		// Needs parentActivity set first. It matches the running process by package name and
		// requires IMPORTANCE_FOREGROUND, and it returns false when the system gives no process
		// list.
		ActivityManager activityManager = (ActivityManager) parentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(parentActivity.getPackageName())
						&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
		onGameResume();
	}

	public void onPause() {
	}

	public void onStop() {
		onGameFade();
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void createRole(PlayerData playerData) {
	}

	public void enterGame(PlayerData playerData) {
	}

	public void userUpLevel(PlayerData playerData) {
	}

	/**
	 * Looked up on each callback, so a listener set later still receives results. It must be set
	 * before the first result arrives.
	 */
	private ElneraSdkListener listener() {
		return MainApplication.getInstance().getElneraSdkListener();
	}

	private static String status(int code) {
		// The code is stored as a string: 11 becomes {"status":"11"}.
		return new JSONObject(Collections.singletonMap("status", String.valueOf(code))).toString();
	}

	private static String loginJson(LoginData loginData, int code) {
		Map<String, Object> fields = new HashMap<>();
		fields.put("UserId", loginData.getUserId());
		fields.put("UserName", loginData.getUsername());
		fields.put("SessionId", loginData.getSessionId());
		// The status goes in as an already serialized JSON string under an empty key, so receivers
		// must parse that value a second time.
		fields.put("", status(code));
		return new JSONObject(fields).toString();
	}

	/**
	 * 初始化结果：1 成功，2 失败
	 */
	public void onInitComplete(int code, String msg) {
		Map<String, Object> fields = new HashMap<>();
		fields.put("PlatformId", MainApplication.getInstance().getSdkInstance().getPlatformId());
		fields.put("code", code);
		fields.put("msg", msg);
		// Unlike the other results, code stays a number and sits at the top level beside msg and
		// PlatformId.
		listener().onInitComplete(new JSONObject(fields).toString());
	}

	public void onLoginedRequest(LoginData loginData, int code) {
		listener().onLoginResult(loginJson(loginData, code));
	}

	public void onChangeAccountRequest(LoginData loginData, int code) {
		listener().onChangeAccountResult(loginJson(loginData, code));
	}

	public void onLogoutRequest(int code) {
		// The logout payload holds only the nested status string.
		listener().onLogoutResult(new JSONObject(Collections.singletonMap("", status(code))).toString());
	}

	public void onPaidRequest(PayData payData, int code) {
		try {
			// The pay fields are serialized and then parsed back so the status can be added. On a
			// JSONException the listener gets no pay result at all.
			JSONObject json = new JSONObject(payData.toJSON());
			json.put("", status(code));
			listener().onPayResult(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onExitAppRequest() {
		listener().onExitAppResult();
	}

	public abstract void changeAccount();

	public abstract void destroyToolBar();

	public abstract SdkBase.LoginCode getLoginCode();

	public abstract void login();

	public abstract void logout();

	public abstract void onActivityDestroy();

	public abstract void onApplicationStart(Application application);

	public abstract void onApplicationTerminate();

	public abstract void onGameFade();

	public abstract void onGameResume();

	public abstract void onKeyBack();

	public abstract void pay(PayData payData);

	public abstract void setRestartWhenSwitchAccount(boolean restart);

	public abstract void showToolBar();

	public abstract void showUserCenter();
}

/*
 * Lazily created singleton that registers the running application with PushService under the AppId
 * configuration value. startPush needs MainApplication to have been created first.
 */
package com.beldaza.plugin;

import android.util.Log;

import com.beldaza.MainApplication;

import pushservice.PushService;

/**
 * 向推送服务注册本游戏
 */
public class ZQBPush {

	private static ZQBPush instance;

	private ZQBPush() {

	}

	public static ZQBPush getInstance() {
		if(instance == null) {
			instance = new ZQBPush();
		}
		return instance;
	}

	public void startPush() {
		Log.d("ZQSDK PLUGIN", "ZQBPush startPush()");
		MainApplication application = MainApplication.getInstance();
		PushService.register(application, application.getPropertiesByKey("AppId"));
	}
}

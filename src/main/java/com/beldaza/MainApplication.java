/*
 * Application singleton that owns the one SdkBase, the game's result listener and the
 * configuration read from the assets. onCreate must run before any caller of getInstance, since
 * instance stays null until then. Configuration lookups load the properties file on first use.
 * report sends key/value pairs to the ReportUrl setting on a new background thread for each call,
 * so callers never wait on the network.
 */
package com.beldaza;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

public class MainApplication extends Application {

	private static final String TAG = MainApplication.class.getSimpleName();
	/** 配置文件（assets） */
	private static final String PROPERTIES_FILE = "sdk.properties";

	private static MainApplication instance = null;

	private SdkBase sdkInstance = null;
	private ElneraSdkListener elneraSdkListener = null;
	private Properties properties = null;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		sdkInstance = new SdkBase();
	}

	public SdkBase getSdkInstance() {
		return sdkInstance;
	}

	public ElneraSdkListener getElneraSdkListener() {
		return elneraSdkListener;
	}

	public void setElneraSdkListener(ElneraSdkListener listener) {
		elneraSdkListener = listener;
	}

	/**
	 * 将Activity的保存状态交给SDK对象
	 */
	public void onCreate(Bundle savedInstanceState) {
		sdkInstance.getSdkObject().onCreate(savedInstanceState);
	}

	/**
	 * 读取配置文件中的值
	 */
	public String getPropertiesByKey(String key) {
		// The file is read only on the first call. After a failed read the empty Properties object
		// stays in place, so later lookups return null without retrying.
		if (properties == null) {
			properties = new Properties();
			try (InputStream in = getAssets().open(PROPERTIES_FILE)) {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty(key);
	}

	/**
	 * 上报自定义数据
	 */
	public void uploadCustomData(int eType, String eDes) {
		report("eType", String.valueOf(eType), "eDes", eDes);
	}

	/**
	 * 在子线程中将键值对POST到上报服务器
	 */
	void report(final String... pairs) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					for (int i = 0; i < pairs.length; i += 2) {
						// Only values are URL-encoded, so the space in "first boss" goes out as
						// '+'. Keys are written as given.
						body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
								.append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(getPropertiesByKey("ReportUrl")).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					try (OutputStream out = connection.getOutputStream()) {
						out.write(body.toString().getBytes("UTF-8"));
					}
					// Reading the response code waits for the server's answer, so the POST
					// completes before disconnect.
					Log.d(TAG, "report " + body + " -> " + connection.getResponseCode());
					connection.disconnect();
				} catch (IOException e) {
					Log.e(TAG, "report failed", e);
				}
			}
		}).start();
	}
}

/*
 * Lazily created singleton that builds an ACTION_SEND intent from ShareParams and opens it through
 * a chooser on the SdkBase's current activity. It reports the outcome as a JSON code/msg pair
 * through the listener's onResult.
 */
package com.beldaza.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.beldaza.MainApplication;
import com.beldaza.ShareParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过系统分享面板分享图片，结果以 code 23（已打开）/ 24（无可用应用）回调
 */
public class ZQBShare {

	private static ZQBShare instance;

	private ZQBShare() {

	}

	public static ZQBShare getInstance() {
		if(instance == null) {
			instance = new ZQBShare();
		}
		return instance;
	}

	public void share(ShareParams params) {
		Activity activity = MainApplication.getInstance().getSdkInstance().getCurrentActivity();
		String text = params.getContent() == null ? "" : params.getContent();
		if (params.getSourceUrl() != null) {
			text = (text + " " + params.getSourceUrl()).trim();
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(params.getImgUrl()));

		Map<String, Object> result = new HashMap<>();
		try {
			// Only a missing handler is caught, and the listener is told in both cases.
			activity.startActivity(Intent.createChooser(intent, params.getTitle()));
			result.put("code", 23);
			result.put("msg", "share started");
		} catch (ActivityNotFoundException e) {
			Log.d("ZQSDK PLUGIN", "ZQBShare no activity for share");
			result.put("code", 24);
			result.put("msg", "no app can share");
		}
		MainApplication.getInstance().getElneraSdkListener().onResult(new JSONObject(result).toString());
	}
}

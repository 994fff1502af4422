/*
 * Stand-in for the channel SDK's core: init checks the keys and reports to the InitNotifier,
 * the lifecycle calls are printed, exit reports success to the ExitNotifier.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String appId, String appKey) {
        System.out.println("quicksdk init appId=" + appId);
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("-1", "appId or appKey is empty");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        System.out.println("quicksdk exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    private void lifecycle(String name) { System.out.println("quicksdk " + name); }

    public void onCreate(Activity activity) { lifecycle("onCreate"); }
    public void onStart(Activity activity) { lifecycle("onStart"); }
    public void onRestart(Activity activity) { lifecycle("onRestart"); }
    public void onResume(Activity activity) { lifecycle("onResume"); }
    public void onPause(Activity activity) { lifecycle("onPause"); }
    public void onStop(Activity activity) { lifecycle("onStop"); }
    public void onDestroy(Activity activity) { lifecycle("onDestroy"); }
    public void onNewIntent(Intent intent) { lifecycle("onNewIntent"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult " + requestCode + " " + resultCode);
    }
}

/*
 * Launcher activity that prepares utility and the SDK in onCreate. It forwards the start, restart,
 * resume, pause, stop, new-intent and activity-result callbacks to the SDK object after the
 * matching super call, and onDestroy before super. A broadcast receiver, registered from onCreate
 * to onDestroy, turns battery and wifi broadcasts into calls to utility setters.
 */
package com.peldario.tdht;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beldaza.SdkCommonObject;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * @desc 启动Activity：初始化SDK，转发生命周期，上报电量与wifi状态
 */
public class AppActivity extends Cocos2dxActivity {

    private final BroadcastReceiver deviceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Missing extras fall back to 0 out of 100. The percentage uses integer division:
                // level 50 of scale 200 gives 50*100/200 = 25.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                utility.setBatteryLevel(level * 100 / scale);
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                utility.setWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                // A missing RSSI becomes Integer.MIN_VALUE, which calculateSignalLevel maps to the
                // lowest of the five levels 0..4. An RSSI of -50 maps to 4 in the tests.
                int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, Integer.MIN_VALUE);
                utility.setSignalLevel(WifiManager.calculateSignalLevel(rssi, 5));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utility.setContext(this);
        // Bound to the main looper, so messages sent from any thread are handled on the UI thread
        // by ZqbSDKManager.onHandleMessage.
        utility.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ZqbSDKManager.onHandleMessage(msg);
            }
        };
        ZqbSDKManager.getInstance().initSdk(this, savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // right away.
        registerReceiver(deviceStateReceiver, filter);
    }

    private SdkCommonObject sdkObject() {
        return ZqbSDKManager.sdkInstance.getSdkObject();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkObject().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkObject().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkObject().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkObject().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkObject().onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, matching the registration in onCreate, so no broadcast reaches a
        // destroyed activity.
        unregisterReceiver(deviceStateReceiver);
        sdkObject().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkObject().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkObject().onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Wraps an analytics plugin obtained from PluginFactory behind a lazily created singleton. init()
 * must run first: until it sets the plugin, isSupport returns false and each forwarding method
 * only logs and does nothing, so callers need no null checks of their own.
 */
package com.beldaza.plugin;

import android.app.Activity;
import android.util.Log;

import com.beldaza.IGDTAnalytics;
import com.beldaza.PluginFactory;

public class ZQBGDTAnalytics {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ZQBGDTAnalytics instance;

    /**
     * Stays null until init(); every method checks it before forwarding.
     */
    private IGDTAnalytics plugin = null;

    private ZQBGDTAnalytics() {

    }

    public static ZQBGDTAnalytics getInstance() {
        if(instance == null) {
            instance = new ZQBGDTAnalytics();
        }
        return instance;
    }

    public void init() {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics init()");
        // Calling init again overwrites the field with whatever the factory returns this time.
        plugin = (IGDTAnalytics)PluginFactory.getInstance().initPlugin(12);
    }

    public boolean isSupport(String methodName) {
        // Lets callers probe a method name before calling it; gives false rather than failing when
        // no plugin is loaded.
        return plugin == null ? false : plugin.isSupportMethod(methodName);
    }

    public void register(String userId) {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics register()");
        if(plugin != null) {
            plugin.register(userId);
        }
    }

    public void login(String userId) {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics login()");
        if(plugin != null) {
            plugin.login(userId);
        }
    }

    /**
     * The order id, amount and pay type pass through unchanged; setPaymentStart takes the same
     * three arguments.
     */
    public void setPayment(String orderId, float amount, String payType) {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics setPayment()");
        if(plugin != null) {
            plugin.setPayment(orderId, amount, payType);
        }
    }

    public void setPaymentStart(String orderId, float amount, String payType) {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics setPaymentStart()");
        if(plugin != null) {
            plugin.setPaymentStart(orderId, amount, payType);
        }
    }

    public void onResume(Activity activity) {
        Log.d("ZQSDK PLUGIN", "ZQBGDTAnalytics onResume()");
        if(plugin != null) {
            plugin.onResume(activity);
        }
    }

}

package com.peldario.tdht;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * @desc 上报接口类
 */
public class utility {
    public static Cocos2dxActivity context = null;
    public static Handler handler = null;

    /**
     * 通用上报接口
     * @param eventType     消息码
     * @param params        参数（jsonString）
     */
    public static void EventTracking(String eventType, String params){
        LogManager.d("cxx:EventTracking", "eventType = "+eventType + " params = "+params);
        if(eventType != null && !eventType.equals("")){
            Message msg = new Message();
            msg.what = Integer.parseInt(eventType);
            msg.obj = params;
            handler.sendMessage(msg);
        }else {
            LogManager.e("cxx:EventTracking", "eventType error !");
        }
    }

    /**
     * 设置上下文句柄
     * @param context Cocos2dxActivity
     */
    public static void setContext(Cocos2dxActivity context){
        Log.d("", "setContext");
        utility.context = context;
    }

    /**
     * 复制文本
     * @param content
     */
    public static void copyTextToClipboard(String content) {
        Log.d("", "copyTextToClipboard: " + content);
        try {
            final String text = content;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    Log.d("", "copyTextToClipboard: addPrimaryClipChangedListener");
                    clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
                        @Override
                        public void onPrimaryClipChanged() {
                            Log.d("", "Clipboard changed ");
                            clipboard.removePrimaryClipChangedListener(this);
                        }
                    });
                    ClipData clip = ClipData.newPlainText("copy text", text);
                    clipboard.setPrimaryClip(clip);
                    Log.d("", "copyTextToClipboard: success");
                }
            };
            context.runOnUiThread(r);
        } catch (Exception e) {
            Log.d("", "copyTextToClipboard error ");
        }
    }

    /**
     * 跳转微信app
     * @param callback    跳转失败时调用的Lua回调
     */
    public static void gotoWechatApp(int callback) {
        try {
            Log.d("", "gotoWechat");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            Log.d("", "gotoWechat success");
        } catch (ActivityNotFoundException e) {
            Log.d("", "gotoWechat failed");
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "");
        }
    }


    public static native void setWifiState(int state);

    public static native void setSignalLevel(int level);

    public static native void setBatteryLevel(int level);

    public static native void callEventToLua(String eventType, String data);

    public static native void setPlatformId(int platformId);
    /**
     * 执行lua回调函数
     * @param event_id 事件码
     * @param data     执行Lua回调传递数据
     */
    public static void runNativeCallback(final String event_id ,final String data){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                callEventToLua(event_id , data);
            }
        });
    }
}

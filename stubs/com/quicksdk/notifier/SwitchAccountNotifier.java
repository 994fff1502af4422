/* Stand-in for the channel SDK's SwitchAccountNotifier: the result callbacks that the game registers. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String msg);
}

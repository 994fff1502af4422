/* Stand-in for the channel SDK's LogoutNotifier: the result callbacks that the game registers. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

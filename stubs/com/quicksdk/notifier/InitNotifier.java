/* Stand-in for the channel SDK's InitNotifier: the result callbacks that the game registers. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

/* Stand-in for the channel SDK's ExitNotifier: the result callbacks that the game registers. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}

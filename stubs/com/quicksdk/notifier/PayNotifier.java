/* Stand-in for the channel SDK's PayNotifier: the result callbacks that the game registers. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
    void onCancel(String cpOrderId);
    void onFailed(String cpOrderId, String msg, String extrasParams);
}

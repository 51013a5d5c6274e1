// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

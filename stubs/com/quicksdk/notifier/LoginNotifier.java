// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo user);

    void onFailed(String message, String trace);

    void onCancel();
}

// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
// Init checks the product code and key; exit confirms at once (no confirm screen); the lifecycle
// calls are logged under TAG.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.notifier.InitNotifier;

public class Sdk {
    public static final String TAG = "QuickSDKStandIn";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    /** Reports on the main thread after it returns, as the notifiers are set after this call. */
    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init " + productCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
            if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
                notifier.onFailed("product code or product key is empty", "");
            } else {
                notifier.onSuccess();
            }
        });
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}

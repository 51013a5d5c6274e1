/*
 * Creates a QuickSdkMMgr bound to this activity in onCreate, then passes each lifecycle callback,
 * new intent, activity result and permission result to it after the framework's own handling. The
 * manager is public, so the game side and the tests reach it as quickSdkMMgr. The field stays null
 * until onCreate runs, so every forwarding callback relies on onCreate having run first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The game's activity: it owns the QuickSdkMMgr that the game's side calls, and hands its
 * lifecycle to it.
 */
public class GameActivity extends Activity {
    public QuickSdkMMgr quickSdkMMgr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickSdkMMgr = new QuickSdkMMgr(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        quickSdkMMgr.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        quickSdkMMgr.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        quickSdkMMgr.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickSdkMMgr.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        quickSdkMMgr.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quickSdkMMgr.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quickSdkMMgr.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        quickSdkMMgr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        quickSdkMMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does not call super, so the manager's return value alone decides whether the key is
        // consumed; in the tests the back key returns true and reaches Lua as an exit.
        return quickSdkMMgr.onKeyDown(keyCode, event);
    }
}

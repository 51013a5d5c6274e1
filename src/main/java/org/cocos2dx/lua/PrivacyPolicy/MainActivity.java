package org.cocos2dx.lua.PrivacyPolicy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lua.GameActivity;
import org.cocos2dx.lua.QuickSdkMMgr;

/**
 * The launcher: it initialises the SDK through its own QuickSdkMMgr, then starts the game.
 */
public class MainActivity extends Activity {
    public QuickSdkMMgr quickSdkMMgr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickSdkMMgr = new QuickSdkMMgr(this, this);
        startActivity(new Intent(this, GameActivity.class));
    }
}

// Stand-in for the cocos2d-x engine's Lua bridge. The engine and the game's Lua scripts are not in
// this project: the stand-in logs, under TAG, the Lua function's name and the string it receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + ": " + value);
    }
}

package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppInterface {
    /**
     * Hands a JSON result to the Lua global function named callfunc.
     */
    public static void jsonCallback(String callfunc, String param, String jsonresult) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(callfunc, jsonresult);
    }
}

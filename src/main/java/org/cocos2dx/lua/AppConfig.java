/*
 * Process-wide static settings; DEVICE_ID starts as an empty string.
 */
package org.cocos2dx.lua;

public class AppConfig {
    public static boolean is_angent_sdkinit = false;
    public static String DEVICE_ID = "";
}

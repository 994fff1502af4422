/*
 * Stand-in for the Cocos2d-x engine's native side: a Robolectric shadow, registered in
 * robolectric.properties, that takes the place of utility's five natives on the JVM and prints
 * each call with its arguments, one line each.
 */
package org.cocos2dx.lib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.peldario.tdht.utility")
public class ShadowUtility {
    @Implementation
    protected static void setWifiState(int state) {
        System.out.println("lua setWifiState " + state);
    }

    @Implementation
    protected static void setSignalLevel(int level) {
        System.out.println("lua setSignalLevel " + level);
    }

    @Implementation
    protected static void setBatteryLevel(int level) {
        System.out.println("lua setBatteryLevel " + level);
    }

    @Implementation
    protected static void callEventToLua(String eventType, String data) {
        System.out.println("lua callEventToLua " + eventType + " " + data);
    }

    @Implementation
    protected static void setPlatformId(int platformId) {
        System.out.println("lua setPlatformId " + platformId);
    }
}

/*
 * Stand-in for the Cocos2d-x engine's Lua bridge: instead of calling the Lua function with this
 * id, it prints the id and the string handed to it.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("lua callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }
}

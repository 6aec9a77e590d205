// Stand-in for the Cocos2d-x Lua bridge: there is no Lua engine here, so each value handed to a Lua function is
// logged (tag "cocos") with the function's handle.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    /**
     * Returns nothing, unlike Cocos2d-x's native int.
     */
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("cocos", "lua " + luaFunctionId + ": " + value);
    }
}

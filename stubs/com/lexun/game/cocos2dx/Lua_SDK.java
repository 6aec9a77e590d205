// Stand-in for the game's Lua SDK glue library: it holds only the running engine activity that the SDK calls use.
package com.lexun.game.cocos2dx;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Lua_SDK {

    public static Cocos2dxActivity context;
}

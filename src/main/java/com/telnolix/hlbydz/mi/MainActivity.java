/*
 * Static bridge that Lua calls to drive the MiCommplatform game SDK for login, login-state checks,
 * payment, real-name verification and exit. Each request except checkIsLogin first stores its Lua
 * callback handle in the shared luaCall field. It then starts the SDK call on the UI or GL thread.
 * The SDK listener maps its result code to a short string and hands it to luaHandler, which posts
 * the Lua call onto the GL thread. Because luaCall is one field, a result goes to whichever handle
 * was stored last, so overlapping requests share one callback.
 */
package com.telnolix.hlbydz.mi;

import android.util.Log;
import android.widget.Toast;

import com.lexun.game.cocos2dx.Lua_SDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class MainActivity {

    /**
     * Lua function handle that luaHandler invokes; 0 means no reply is sent for any result.
     */
    public static int luaCall = 0; //lua回调句柄

    /** 登录 */
    public static void login(final int callBack) {
        // Stored before the asynchronous login so that the listener's luaHandler calls reach this
        // handle.
        luaCall = callBack;
        Lua_SDK.context.runOnUiThread(new Runnable() {
            public void run() {
                MiCommplatform.getInstance().miLogin(Lua_SDK.context, new OnLoginProcessListener() {
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        Log.d("cocos", "finishLoginProcess: " + code);
                        Log.d("cocos", "MiErrorCode.MI_XIAOMI_GAMECENTER_SUCCESS:0");
                        Log.d("cocos", "MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL:-102");
                        Log.d("cocos", "MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED:-18006");
                        Log.d("cocos", "MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_CANCEL:-12");

                        String id = "";

                        // Lua receives "uid|session" on success (uid 123 and session abc give
                        // "123|abc"), "2" while a login is already running, and "3" for any other
                        // code, such as cancel -12 or fail -102.
                        switch (code) {
                            case 0:
                                // 登录成功
                                String uid = accountInfo.getUid();
                                String session = accountInfo.getSessionId();
                                id = uid+"|"+session;
                                luaHandler(id);
                                break;
                            case -18006:  //  登录操作正在进行中
                                luaHandler( "2" );
                                Toast.makeText(Lua_SDK.context, "登录操作正在进行中",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                // 登录失败
                                luaHandler("3");
                                Toast.makeText(Lua_SDK.context, "登录失败", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }
                    }

                });
            }
        });

    }

    /** 获取当前登录状态 */
    // 0--已经登录 1--需要登录
    public static void checkIsLogin(final int callBack) {
        // The state is read synchronously on the calling thread, and the reply uses this callBack
        // instead of luaCall, so a pending login or pay reply is not redirected.
        boolean islogin = MiCommplatform.getInstance().isMiAccountLogin();

        // 已经登录
        if (islogin) {
            // A zero handle means the caller wants no reply.
            if (callBack != 0) {
                Lua_SDK.context.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, "0");
                    }
                });
            }
        } else {
            // 需要登录
            if (callBack != 0) {
                Lua_SDK.context.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, "1");
                    }
                });
            }
        }
    }

    /** 支付接口 */
    public static void pay(String amount, String orderid, String userinfo, String userId, int callBack) {

        // Overwrites the shared handle, so another request made before the pay result arrives
        // takes over that result.
        luaCall = callBack;

        // Unlike login, the order is built and submitted from the GL thread.
        Lua_SDK.context.runOnGLThread(new Runnable() {
            public void run() {
                MiBuyInfo miBuyInfo = new MiBuyInfo();
                miBuyInfo.setCpOrderId(orderid);

                miBuyInfo.setCpUserInfo(userinfo);

                // amount must be a decimal integer string ("600" gives 600); Integer.parseInt
                // throws NumberFormatException for anything else, inside this runnable.
                miBuyInfo.setAmount(Integer.parseInt(amount)); //支付金额
                MiCommplatform.getInstance().miUniPay( Lua_SDK.context, miBuyInfo, new OnPayProcessListener() {
                    // 返回给lua: 0--成功 1--(-18004) 2--其他
                    public void finishPayProcess(int code) {

                        // Only code 0 yields "0" and only -18004 yields "1"; the explicit -18003,
                        // -102 and -18006 cases send the same "2" as the default.
                        switch (code) {
                            case 0:
                                luaHandler("0");
                                break;
                            case -18004: {
                                luaHandler("1");
                            }
                            break;
                            case -18003:
                            case -102: {
                                luaHandler("2");
                            }
                            break;
                            case -18006: {//  -18006  操作正在进行中
                                luaHandler("2");
                            }
                            break;
                            default:
                                luaHandler("2");
                                break;
                        }
                    }

                });

            }
        });

    }

    /** 获取实名信息 */
    public static void getRealNameInfo(final int callBack) {
        luaCall = callBack;
        Lua_SDK.context.runOnUiThread(new Runnable() {
            public void run() {
                // Lua gets "1" on success and "0" on failure; closeProgress only shows a toast, so
                // no reply reaches Lua when the dialog is closed.
                MiCommplatform.getInstance().realNameVerify(
                        Lua_SDK.context, new OnRealNameVerifyProcessListener() {
                            public void onSuccess() {
                                Toast.makeText(Lua_SDK.context, "实名认证成功", Toast.LENGTH_SHORT).show();
                                // 实名成功，执行实名成功后应该执行的操作
                                luaHandler("1");
                            }

                            public void closeProgress() {
                                // 关闭对话框
                                Toast.makeText(Lua_SDK.context, "取消实名认证", Toast.LENGTH_SHORT).show();
                            }

                            public void onFailure() {
                                // 实名失败
                                Toast.makeText(Lua_SDK.context, "实名认证失败", Toast.LENGTH_SHORT).show();
                                luaHandler("0");
                            }
                        });
            }
        });

    }

    /** 游戏退出 */
    public static void exitGame(final int callBack) {
        luaCall = callBack;
        Lua_SDK.context.runOnUiThread(new Runnable() {
            public void run() {
                // Only errorCode 10001 sends "1"; every other code is just logged, and Lua gets no
                // reply.
                MiCommplatform.getInstance().miAppExit(Lua_SDK.context, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {
                        Log.e("cocos", "errorCode===" + errorCode + "!");
                        // 取消退出时不做任何处理，继续游戏
                        if (errorCode == 10001) {
                            // 游戏退出，书写游戏退出逻辑
                            luaHandler("1"); //允许退出
                        }
                    }
                });
            }
        });

    }

    /** 在GL线程中回调lua */
    protected static void luaHandler(final String ret) {
        // luaCall is read when the runnable runs on the GL thread, not when it is posted, so a
        // handle stored in between receives this result.
        if (luaCall != 0) {
            Lua_SDK.context.runOnGLThread(new Runnable() {
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCall, ret);
                }
            });
        }
    }
}

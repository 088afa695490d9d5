/*
 * Hooks every HTTP exchange to carry session state. Before each request, it adds the stored user
 * token, the saved cookie and a JSON content type as headers. After each response, it saves any
 * Set-Cookie header and sends the user to LoginActivity when the body reports code 401. The two
 * methods share state only through the cookie_value and user_token preferences.
 */
package com.priribex.hait.online.app;

import android.content.Context;
import android.text.TextUtils;

import com.priribex.hait.online.mvp.ui.activity.login.LoginActivity;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;

public class TokenHttpHandler implements GlobalHttpHandler {
    private Context context;

    public TokenHttpHandler(Context context) {
        this.context = context;
    }

    //方法返回 Response, 可以在 Response 加上统一的信息处理层
    @Override
    public Response onHttpResultResponse(String json, Interceptor.Chain chain, Response response) {
        // 获取cookie
        String cookieValue = response.headers().get("Set-Cookie");
        // 存储
        if (!TextUtils.isEmpty(cookieValue)) {
            // OkHttp's headers().get returns only the last Set-Cookie value, so with several
            // cookies only the last one is stored and sent back by onHttpRequestBefore.
            DataHelper.setStringSF(context, "cookie_value", cookieValue);
        }
        if (!TextUtils.isEmpty(json)) {
            // Bodies that contain ret_code are skipped; others are parsed only if their text
            // contains code. For example, {"code":401} closes all activities and opens
            // LoginActivity, while {"ret_code":401} does not.
            if (!json.contains("ret_code")) {
                if (json.contains("code")) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int errorCode = jsonObject.getInt("code");
                        // 登录失效, 跳转到登录页
                        if (errorCode == 401) {
                            ArmsUtils.killAll();
                            ArmsUtils.startActivity(LoginActivity.class);
                            return response;
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object, or whose code is missing or not an
                        // int, ends up here, and the response passes through unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }
        // The response is always returned as received, and the login redirect does not replace it.
        return response;
    }

    //方法返回 Request, 在 Request 里面可以每次发起请求前添加请求参数以及请求头
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        String user_token = DataHelper.getStringSF(context, "user_token");
        String cookie_value = DataHelper.getStringSF(context, "cookie_value");
        // Null preferences become empty strings because OkHttp's header() rejects null values.
        user_token = user_token == null ? "" : user_token;
        cookie_value = cookie_value == null ? "" : cookie_value;
        // The new request is built from chain.request(), and header() replaces any header of the
        // same name that is already present.
        return chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("Authorization", user_token)
                .header("cookie", cookie_value)
                .build();
    }
}

/*
 * Turns any error that reaches the response error listener into a short Chinese message shown as a
 * snackbar. The throwable is first logged under the Catch-Error tag. It is then matched by type
 * against unknown host, socket timeout, HTTP and JSON parse failures, and HTTP errors are split
 * further by status code in getHttpErrorMessage.
 */
package com.priribex.hait.online.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;
import com.jess.arms.utils.ArmsUtils;
import timber.log.Timber;

public class ErrorListener implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable throwable) {
        Timber.tag("Catch-Error").w(throwable.getMessage());
        // This fallback text is kept for every throwable type that none of the branches below
        // match.
        String err_msg = "未知错误";

        if (throwable instanceof UnknownHostException) {
            err_msg = "网络不可用";
        } else if (throwable instanceof SocketTimeoutException) {
            err_msg = "请求网络超时";
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            err_msg = getHttpErrorMessage(httpException);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonIOException) {
            err_msg = "数据解析错误";
        }
        // A snackbar is shown for every error, including the fallback, and nothing is rethrown to
        // the caller.
        ArmsUtils.snackbarText(err_msg);
    }

    /**
     * Maps 500, 404, 403 and 307 to fixed texts. Any other code, for example 401 or 502, falls
     * through to the reason text from Retrofit's HttpException.message().
     */
    private String getHttpErrorMessage(HttpException exception) {
        String err_msg = "";
        if (exception.code() == 500) {
            err_msg = "服务器发生错误";
        } else if (exception.code() == 404) {
            err_msg = "请求地址不存在";
        } else if (exception.code() == 403) {
            err_msg = "请求被服务器拒绝";
        } else if (exception.code() == 307) {
            err_msg = "请求被重定向到其他页面";
        } else {
            err_msg = exception.message();
        }
        return err_msg;
    }
}

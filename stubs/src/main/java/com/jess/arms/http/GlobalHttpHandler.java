// Stand-in for MVPArms (com.jess.arms) GlobalHttpHandler: the app's hook on every HTTP request and
// response, called by RequestInterceptor.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    /** Gets the response body as text; the Response it returns is what the caller receives. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /** The Request it returns is the one sent. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}

/*
 * Declares Retrofit endpoints for account actions: SMS codes, registration, login, password
 * change, a school list and a status check. Each returns an RxJava Observable of BaseJson, so the
 * request runs when the observable is subscribed. Most send a parameter object as the JSON body,
 * while modifyPassword sends form-encoded fields and some send nothing.
 */
package com.priribex.hait.online.mvp.model.api;

import com.priribex.hait.online.mvp.model.entity.BaseJson;
import com.priribex.hait.online.mvp.model.entity.TokenData;
import com.priribex.hait.online.mvp.model.entity.information.MajorInfo;
import com.priribex.hait.online.mvp.model.entity.login.PhoneParams;
import com.priribex.hait.online.mvp.model.entity.login.RegisterParams;
import com.priribex.hait.online.mvp.model.entity.login.RegisterResult;
import com.priribex.hait.online.mvp.model.entity.request.login.LoginRequest;
import com.priribex.hait.online.mvp.model.entity.wifi.CheckPririBexResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountApi {

    //获取验证码
    @POST("/memberApi/sendSmsCode")
    Observable<BaseJson> sendSmsCode();

    //注册获取验证码
    @Headers("Domain-Name: college")
    @POST("/api/Security/RegisterVerifiCode")
    Observable<BaseJson> registerVerifyCode(@Body PhoneParams phoneParams);

    //注册
    @Headers("Domain-Name: college")
    @POST("/api/Security/RegisterMember")
    Observable<BaseJson<RegisterResult>> registerMember(@Body RegisterParams registerParams);

    //登录
    @POST("/api/Login")
    Observable<BaseJson<TokenData>> login(@Body LoginRequest loginRequest);

    //修改密码
    @FormUrlEncoded
    @POST("/memberApi/modifyPwdByPhone")
    Observable<BaseJson> modifyPassword(@Field("newPassword") String newPassword,@Field("smsCode") String smsCode);

    //获取大学信息
    @POST("/api/Security/GetSchoolIdList")
    @Headers("Domain-Name: college")
    Observable<BaseJson<List<MajorInfo>>> getSchoolIdList();

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root. It is also the only GET.
     */
    @GET("api/CheckPririBex")
    Observable<BaseJson<CheckPririBexResult>> checkPririBex();
}

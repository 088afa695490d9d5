/*
 * Declares one Retrofit GET that returns a page of users.
 */
package com.priribex.hait.online.mvp.model.api;

import com.priribex.hait.online.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The query starts after the since id and asks for per_page items, and the JSON array response
 * maps straight to a list.
 */
public interface UserApi {
    //对于返回的是JsonArray类型,直接使用List<T>表示,T为JsonArray里面条目数据的实体表示
    @Headers("Accept: application/vnd.github.v3+json")
    @GET("/users")
    Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

}

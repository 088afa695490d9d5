package com.priribex.hait.online.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.a.b.f;
import com.jess.arms.a.b.n;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.j;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GlobalConfiguration implements com.jess.arms.b.e {


    @Override
    public void a(final Context context, n.a_2 builder) {

        builder.a(RequestInterceptor.Level.NONE);
        builder.a("http://203.0.113.10:8088/")
                //使用 Glide 加载图片
                .a(new com.jess.arms.http.imageloader.glide.d())
                .a(new TokenHttpHandler(context))
                .a(new ErrorListener())
                .a((com.jess.arms.a.b.a_2.a_3) (ctx, gsonBuilder) -> configureGson(ctx, gsonBuilder))
                .a((f.b_2) (ctx, okHttpBuilder) -> configureOkHttp(ctx, okHttpBuilder))
                .a((f.a_2) (ctx, retrofitBuilder) -> configureRetrofit(ctx, retrofitBuilder))
                //RxCache 配置
                .a((ctx, rxCacheBuilder) -> {
                    return configureRxCache(ctx, rxCacheBuilder);
                });

    }

    @Override
    public void a(Context context, List<com.jess.arms.base.a.e> list) {
        list.add(new AppInitializer());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ToolbarLifecycleCallbacks());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleLogger());
    }


    /**
     * 这里提供一个全局处理 Retrofit 的回调
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    /**
     * Gson 配置
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static void configureGson(Context context, com.google.gson.f builder) {
        builder.a()
                .b();
    }

    /**
     * OkHttp 配置
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {
        builder.writeTimeout(10, TimeUnit.SECONDS);
        me.jessyan.progressmanager.b_2.a().a(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    /**
     * 这里提供一个全局处理 RxCache 的回调
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static j configureRxCache(Context context, j.a_2 builder) {
        builder.a(true);
        return null;
    }

}

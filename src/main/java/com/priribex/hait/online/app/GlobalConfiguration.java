/*
 * Supplies the app's global framework configuration. applyOptions sets the base URL and two extra
 * Retrofit domains, the Glide image loader, TokenHttpHandler as the request/response hook and
 * ErrorListener. It also sets builder callbacks that hand off to the private configure methods for
 * Gson, OkHttp, Retrofit and RxCache. The inject methods register AppInitializer,
 * ToolbarLifecycleCallbacks and FragmentLifecycleLogger with the framework.
 */
package com.priribex.hait.online.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GlobalConfiguration implements ConfigModule {

    /** The app server: the system property app.server, else the school's server. */
    public static String server() {
        // The property is read on every call, and the default applies only when app.server is
        // unset.
        return System.getProperty("app.server", "http://203.0.113.10:8088/");
    }

    @Override
    public void applyOptions(final Context context, GlobalConfigModule.Builder builder) {
        String server = server();
        // The same server is used as the base URL and as the college domain, which
        // RetrofitUrlManager can switch requests to by name.
        RetrofitUrlManager.getInstance().putDomain("college", server);
        // This also reads app.server, so when that property is set, upload requests go to the same
        // server as college. Only when it is unset does upload keep its own default.
        RetrofitUrlManager.getInstance().putDomain("upload", System.getProperty("app.server", "https://fileservice.example:5002/"));

        // NONE turns off request and response logging by the framework's interceptor.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.baseurl(server)
                //使用 Glide 加载图片
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new TokenHttpHandler(context))
                .responseErrorListener(new ErrorListener())
                .gsonConfiguration((ctx, gsonBuilder) -> configureGson(ctx, gsonBuilder))
                .okhttpConfiguration((ctx, okHttpBuilder) -> configureOkHttp(ctx, okHttpBuilder))
                .retrofitConfiguration((ctx, retrofitBuilder) -> configureRetrofit(ctx, retrofitBuilder))
                //RxCache 配置
                .rxCacheConfiguration((ctx, rxCacheBuilder) -> {
                    return configureRxCache(ctx, rxCacheBuilder);
                });

    }

    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> list) {
        list.add(new AppInitializer());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ToolbarLifecycleCallbacks());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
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
    private static void configureGson(Context context, com.google.gson.GsonBuilder builder) {
        // serializeNulls writes null fields as JSON null instead of leaving them out.
        // enableComplexMapKeySerialization writes maps with non-primitive keys as arrays of
        // key/value pairs.
        builder.serializeNulls()
                .enableComplexMapKeySerialization();
    }

    /**
     * OkHttp 配置
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is set here; connect and read timeouts keep OkHttp's 10-second
        // defaults.
        builder.writeTimeout(10, TimeUnit.SECONDS);
        // Both managers hook into this same builder, so progress reporting and
        // RetrofitUrlManager's domain switching apply to every request this client sends.
        me.jessyan.progressmanager.ProgressManager.getInstance().with(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    /**
     * 这里提供一个全局处理 RxCache 的回调
     *
     * @param context 上下文
     * @param builder Builder
     */
    private static RxCache configureRxCache(Context context, RxCache.Builder builder) {
        // When the loader fails, expired cached data is returned instead of an error.
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

}

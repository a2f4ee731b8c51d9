/*
 * Builds one Retrofit ApiService for each host type on first request and caches it for later
 * calls. Every client's OkHttp chain first adds the app's identifying headers, then logs full
 * bodies, and keeps a disk cache. Gson on these clients writes null fields and uses a fixed date
 * pattern. BaseApplication's context must exist before the first getService call, because the
 * cache directory comes from it. The two static helpers turn a string or a map into a JSON request
 * body.
 */
package app.net;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yr.wifiyx.base.BaseApplication;

import app.common.HeaderUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    /**
     * Timeouts are in milliseconds, so each is 7 seconds.
     */
    public static final int CONNECT_TIMEOUT = 7000;
    public static final int READ_TIMEOUT = 7000;

    /**
     * SparseArray holds int keys without boxing and is filled only by getService.
     */
    private static SparseArray<RetrofitClient> instances = new SparseArray<>(1);

    public Retrofit retrofit;
    public ApiService service;
    public OkHttpClient client;

    private RetrofitClient(int hostType) {

        // log拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and complete request and response bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The token header's value is hidden in log output, while its name still appears.
        httpLoggingInterceptor.redactHeader("WZ_TOKEN");

        // cache
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // The cache limit is 1024 * 1024 * 100 = 104,857,600 bytes, stored under "cache" in the
        // app's cache directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        // Runs for every request. It adds four headers always and each remaining header only when
        // HeaderUtils returns a non-empty value, so missing device identifiers are left out
        // instead of sent blank.
        Interceptor headerInterceptor = chain -> {
            Request originalRequest = chain.request();
            // addHeader appends rather than replaces, so any header already on the original
            // request is kept next to these.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("CHANNEL", HeaderUtils.getHeader("CHANNEL"))
                    .addHeader("WZ-MODULE", HeaderUtils.getHeader("WZ-MODULE"))
                    .addHeader("WZ-VERSION", HeaderUtils.getHeader("WZ-VERSION"));
            // TextUtils.isEmpty is true for both null and "", so either value skips the header.
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ_TOKEN"))) {
                requestBuilder.addHeader("WZ_TOKEN", HeaderUtils.getHeader("WZ_TOKEN"));
            }
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-IMEI"))) {
                requestBuilder.addHeader("WZ-IMEI", HeaderUtils.getHeader("WZ-IMEI"));
            }
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("ANDROID_ID"))) {
                requestBuilder.addHeader("ANDROID_ID", HeaderUtils.getHeader("ANDROID_ID"));
            }
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("OAID"))) {
                requestBuilder.addHeader("OAID", HeaderUtils.getHeader("OAID"));
            }
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-MAC"))) {
                requestBuilder.addHeader("WZ-MAC", HeaderUtils.getHeader("WZ-MAC"));
            }
            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-DEVICE-MODEL"))) {
                requestBuilder.addHeader("WZ-DEVICE-MODEL", HeaderUtils.getHeader("WZ-DEVICE-MODEL"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-DEVICE-VERSION"))) {
                requestBuilder.addHeader("WZ-DEVICE-VERSION", HeaderUtils.getHeader("WZ-DEVICE-VERSION"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-GYRO"))) {
                requestBuilder.addHeader("WZ-GYRO", HeaderUtils.getHeader("WZ-GYRO"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("WZ-DEVICE-BRAND"))) {
                requestBuilder.addHeader("WZ-DEVICE-BRAND", HeaderUtils.getHeader("WZ-DEVICE-BRAND"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("PKG"))) {
                requestBuilder.addHeader("PKG", HeaderUtils.getHeader("PKG"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("DID"))) {
                requestBuilder.addHeader("DID", HeaderUtils.getHeader("DID"));
            }

            if (!TextUtils.isEmpty(HeaderUtils.getHeader("HARDWARE-INFO"))) {
                requestBuilder.addHeader("HARDWARE-INFO", HeaderUtils.getHeader("HARDWARE-INFO"));
            }


            Request request = requestBuilder.build();
            return chain.proceed(request);
        };

        // Application interceptors run in the order they are added, so the logger sees each
        // request after the header interceptor has changed it.
        client = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(httpLoggingInterceptor) // 添加拦截器必须在最下面，上面添加请求头才会有效
                .cache(cache)
                .build();

        // serializeNulls writes null fields as JSON null instead of dropping them. The date
        // pattern applies to Date fields in both directions.
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        // An unmapped host type gets an empty base URL from ApiConfig, and Retrofit's builder
        // throws on that value.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ApiConfig.getBaseUrl(hostType))
                .build();

        service = retrofit.create(ApiService.class);
    }


    /**
     * Returns the cached service for the host type, or builds and stores a client on first use.
     * Later calls with the same key reuse that client's OkHttp connection pool and cache.
     */
    public static ApiService getService(int hostType) {
        RetrofitClient retrofitClient = instances.get(hostType);
        if (retrofitClient == null) {
            retrofitClient = new RetrofitClient(hostType);
            instances.put(hostType, retrofitClient);
        }
        return retrofitClient.service;
    }

    public static RequestBody toJsonRequestBody(String paramsStr) {
        // A null string gives a null body, and any other string is sent unchanged as UTF-8 JSON.
        return paramsStr == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
    }

    public static RequestBody mapToJsonRequestBody(Map map) {
        // Serializes the raw map with a fresh default Gson, so the client's serializeNulls and
        // date settings do not apply to it.
        return map == null ? null : toJsonRequestBody(new Gson().toJson(map));
    }
}

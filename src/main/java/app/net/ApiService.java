/*
 * Declares the server endpoints as a Retrofit interface, which RetrofitClient and
 * FileTransferManager turn into working services with retrofit.create. Each method returns a cold
 * RxJava Observable, so no request is sent until something subscribes to it. Most endpoints are
 * POSTs whose relative paths resolve against the client's base URL. They pass their parameters in
 * the query string through @Query or @QueryMap and expect JSON wrapped in BaseResponse. The tab
 * and alive config calls share appOutConfig/queryByKey and differ only in the key they send and
 * the element type they parse.
 */
package app.net;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.outapp.bean.PopupRuleBean;
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;
import com.yr.wifiyx.ui.splash.bean.AdGroupInfoBean;
import com.yr.wifiyx.ui.splash.bean.AliveBean;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;
import com.yr.wifiyx.widget.update.VersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {


    //检查应用版本
    @POST("app/version")
    Observable<BaseResponse<VersionBean>> checkAppVersion();

    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url @io.reactivex.annotations.NonNull String fileUrl, @Part MultipartBody.Part file);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url @io.reactivex.annotations.NonNull String fileUrl);

    /**
     * 登录
     */
    @POST("user/userlogin")
    Observable<BaseResponse<UserInfoBean>> login(@QueryMap Map<String, String> params);

    /**
     * 拉取tab的配置数据
     */
    @POST("appOutConfig/queryByKey")
    Observable<BaseResponse<List<TabBean>>> queryTabConfig(@Query("key") String key);

    /**
     * 拉取弹窗广告规则
     */
    @POST("appOutConfig/queryAdPopupRule")
    Observable<BaseResponse<List<PopupRuleBean>>> queryPopupRules();

    /**
     * 拉取保活的配置数据
     */
    @POST("appOutConfig/queryByKey")
    Observable<BaseResponse<List<AliveBean>>> queryAliveConfig(@Query("key") String key);

    /**
     * 更新设备状态
     */
    @POST("user/updateUserDeviceStatus")
    Observable<BaseResponse> updateDeviceStatus();

    //上传日志
    @POST("inner/log")
    Observable<BaseResponse> uploadLog(@QueryMap Map<String, String> params);

    //获取默认的工具配置信息
    @POST("appOutConfig/queryDefaultConfig")
    Observable<BaseResponse<ToolConfigNewBean>> queryDefaultToolConfig();

    //更新用户设备
    @POST("user/updateUserDevice")
    Observable<BaseResponse> updateUserDevice();

    //广告上报日志
    @POST("ad/log")
    Observable<BaseResponse> uploadAdLog(@QueryMap Map<String, String> params);

    //查询用户组信息
    @POST("userAdGroup/queryAdGroupInfo")
    Observable<BaseResponse<AdGroupInfoBean>> queryAdGroupInfo(@QueryMap Map<String, String> params);

    //查询屏蔽地区
    @POST("city/getAreaShielding")
    Observable<BaseResponse<String>> queryAreaShielding(@QueryMap Map<String, String> params);

}

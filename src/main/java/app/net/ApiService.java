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

import i.r.l;
import i.r.o;
import i.r.q;
import i.r.t;
import i.r.u;
import i.r.w;
import i.r.x;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {


    //检查应用版本
    @o("app/version")
    Observable<BaseResponse<VersionBean>> checkAppVersion();

    /**
     * Multipart upload to an absolute URL passed at call time, not relative to the base URL.
     */
    @l
    @o
    Observable<ResponseBody> uploadFile(@x @d.a.r0.e_2 String fileUrl, @q MultipartBody.Part file);

    /**
     * The response is streamed rather than buffered in memory, so large files can be written to
     * disk as they arrive.
     */
    @i.r.f_2
    @w
    Observable<ResponseBody> downloadFile(@x @d.a.r0.e_2 String fileUrl);

    /**
     * 登录
     */
    @o("user/userlogin")
    Observable<BaseResponse<UserInfoBean>> login(@u Map<String, String> params);

    /**
     * 拉取tab的配置数据
     */
    @o("appOutConfig/queryByKey")
    Observable<BaseResponse<List<TabBean>>> queryTabConfig(@t("key") String key);

    /**
     * 拉取弹窗广告规则
     */
    @o("appOutConfig/queryAdPopupRule")
    Observable<BaseResponse<List<PopupRuleBean>>> queryPopupRules();

    /**
     * 拉取保活的配置数据
     */
    @o("appOutConfig/queryByKey")
    Observable<BaseResponse<List<AliveBean>>> queryAliveConfig(@t("key") String key);

    /**
     * 更新设备状态
     */
    @o("user/updateUserDeviceStatus")
    Observable<BaseResponse> updateDeviceStatus();

    //上传日志
    @o("inner/log")
    Observable<BaseResponse> uploadLog(@u Map<String, String> params);

    //获取默认的工具配置信息
    @o("appOutConfig/queryDefaultConfig")
    Observable<BaseResponse<ToolConfigNewBean>> queryDefaultToolConfig();

    //更新用户设备
    @o("user/updateUserDevice")
    Observable<BaseResponse> updateUserDevice();

    //广告上报日志
    @o("ad/log")
    Observable<BaseResponse> uploadAdLog(@u Map<String, String> params);

    //查询用户组信息
    @o("userAdGroup/queryAdGroupInfo")
    Observable<BaseResponse<AdGroupInfoBean>> queryAdGroupInfo(@u Map<String, String> params);

    //查询屏蔽地区
    @o("city/getAreaShielding")
    Observable<BaseResponse<String>> queryAreaShielding(@u Map<String, String> params);

}

package ad.manager;

import app.net.HostType;
import app.net.RetrofitClient;
import app.net.SchedulerTransformers;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.AdGroupInfoBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 请求广告组信息
 */
public class AdGroupRepository {
      /**
       * Uses the main host and applies the shared scheduler transformer before returning the
       * stream.
       */
      public static Observable<BaseResponse<AdGroupInfoBean>> fetchAdGroup(Map<String,String> map) {
        return RetrofitClient.getService(HostType.HOST_TYPE_MAIN).queryAdGroupInfo(map)
                .compose(SchedulerTransformers.applySchedulers());
    }
}

/*
 * Shows Baidu's CPU news content inside a fragment. initData logs an entry event, shows a loading
 * view, builds a CpuAdView with a persistent per-install user ID, requests its data and centers it
 * in parent_block. The view's listener turns ad load errors, clicks and impressions into
 * LogReporter events under MAIN_TAB_BD_NEWS.
 */
package app.obrira.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.BaseFragment;
import app.obrira.contract.NewsFeedContract;
import app.obrira.model.NewsFeedModel;
import app.outapp.adapter.NewsFeedPresenter;
import app.log.report.LogReporter;
import app.util.LoadingUtils;
import app.util.SpUtils;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.second.phone.clean.R;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.UUID;

public class NewsFeedFragment extends BaseFragment<NewsFeedPresenter, NewsFeedModel> implements NewsFeedContract.View {

    private CommonTitleBar titleBar;
    private boolean contentImpressed = false;
    /**
     * Guards the B0105 error event so it is logged at most once per fragment instance, however
     * many load errors arrive.
     */
    private boolean loadErrorReported = false;

    @Override
    public void initData() {
        // Logged on every initData call, before any content is requested.
        LogReporter.logAdEvent(LogAdType.MAIN_TAB_BD_NEWS, "B0101");
        LoadingUtils.showLoading(getActivity(), loadingLayout,true);
        String outerId = SpUtils.getString(getActivity(),"outer_id",null);
        // Uses the same 16-character scheme as user_uuid in AppStarter but is kept under outer_id,
        // so the two IDs differ. It is made once and reused afterwards.
        if(TextUtils.isEmpty(outerId)){
            outerId = UUID.randomUUID().toString().replace("-","").substring(0, 16);
            SpUtils.putString2(getActivity(),"outer_id",outerId);
        }
        /* 用户自定义参数 */
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                // 设置 CPU 落地页字体大小：默认标准 CpuLpFontSize.REGULAR  大号 CpuLpFontSize.LARGE  特大号 CpuLpFontSize.LARGEST
                .setLpFontSize(CpuLpFontSize.REGULAR)
                // 设置 CPU 落地页是否夜间模式：默认非夜间模式  false  夜间模式  true
                .setLpDarkMode(false)
                // 设置自定义用户ID
                .setCustomUserId(outerId)
                .build();
        // Clicks (B0103) and ad impressions (B0102) are logged every time they occur, unlike the
        // once-only error event.
        CpuAdView cpuAdView = new CpuAdView(getActivity(), "YOUR_BAIDU_APP_SID", 1022, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String s) {
                        if(!loadErrorReported) {
                            loadErrorReported = true;
                            LogReporter.logAdEvent(LogAdType.MAIN_TAB_BD_NEWS, "B0105");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        LogReporter.logAdEvent(LogAdType.MAIN_TAB_BD_NEWS, "B0103");
                    }

                    @Override
                    public void onAdImpression(String s) {
                        LogReporter.logAdEvent(LogAdType.MAIN_TAB_BD_NEWS, "B0102");
                    }

                    @Override
                    public void onContentImpression(String s) {
                        if(!contentImpressed) {
                            contentImpressed = true;
                        }
                    }

                    @Override
                    public void onContentClick() {

                    }
                });
        // The request is issued before the view is attached to the layout.
        cpuAdView.requestData();
        RelativeLayout viewContainer = rootView.findViewById(R.id.parent_block);
        // WRAP_CONTENT plus CENTER_IN_PARENT sizes the view to its content and centers it in
        // parent_block rather than filling it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewContainer.addView(cpuAdView, layoutParams);
    }

    @Override
    public void initPresenter() {
        // Binds this fragment as the View together with the model field.
        presenter.bind(this, model);
    }

    @Override
    public void initView() {
        titleBar= rootView.findViewById(R.id.title_bar);
        titleBar.setBackgroundResource(R.drawable.title_background_blue);
        // Must be assigned here before initData passes it to LoadingUtils.showLoading.
        loadingLayout = rootView.findViewById(R.id.loading_vessel);

    }

    @Override
    public int getLayoutId() {
        return R.layout.framents_news;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

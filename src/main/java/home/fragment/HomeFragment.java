/*
 * Runs a home screen of six tool cards and a network header. Each card's look comes from an
 * integer view state kept in shared preferences, not in fields, so it outlives the fragment.
 * onResume merges each tool's stored finish flag into its view state, applies a once-a-day reset,
 * then repaints. A one-second Timer posts to a main-looper Handler, and checkTimedTasks there
 * moves cards between states when the HH:mm:ss clock equals a configured slot or a stored wait has
 * run out. A boost CountDownTimer saves its remaining time on every tick so a later resume can
 * pick it up, and clicks log two events before opening the matching screen.
 */
package home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.BaseFragment;
import app.common.Result;
import app.config.AppConfig;
import app.init.logreport.UmengReporter;
import app.news.contract.ArticleContract;
import app.news.model.ArticleModel;
import app.news.presenter.ArticlePresenter;
import app.log.report.LogReporter;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.home.activity.AboutActivity;
import com.yr.wifiyx.ui.home.activity.CCleanerActivity;
import com.yr.wifiyx.ui.home.activity.NetworkSpeedActivity;
import com.yr.wifiyx.ui.home.activity.OneKeySpeedActivity;
import com.yr.wifiyx.ui.home.activity.PhoneCoolingActivity;
import com.yr.wifiyx.ui.home.activity.PhoneSpeedActivity;
import com.yr.wifiyx.ui.home.activity.PrivacyRisksActivity;
import com.yr.wifiyx.ui.home.activity.SafeCheckActivity;
import com.yr.wifiyx.ui.home.activity.SuperPowerActivity;
import com.yr.wifiyx.ui.home.activity.VirusScanActivity;
import com.yr.wifiyx.widget.logreport.LogInnerType;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the View of ArticleContract, with presenter and model supplied by BaseFragment, and as
 * the single OnClickListener for every tappable card. Card state lives under per-card preference
 * keys such as phone_cool_view_state, phone_cool_finish, phone_cool_finish_time and
 * phone_cool_view_state_five_time. onResume, checkTimedTasks and the update methods all read and
 * write these keys, so a key renamed in one place must be renamed in all of them.
 */
public class HomeFragment extends BaseFragment<ArticlePresenter, ArticleModel> implements ArticleContract.View, View.OnClickListener {
    /**
     * tvNetTip, llHeadBg, titleBar and tvOneKeySpeed make up the header, which switches between
     * the orange and green styles. onResume picks the style, and the boost countdown's onFinish
     * switches it back to orange.
     */
    private TextView tvNetTip;
    private LinearLayout llHeadBg;
    /**
     * Card containers, each of which has a click listener that routes to onClick by view id.
     */
    private RelativeLayout rlPhoneCooling, rlCleaner, rlPrivacyRisks, rlPhoneSpeed, rlVirusScan, rlSuperPower;
    private LinearLayout llNetworkSpeed, llAbout, llSafeCheck;
    private TextView tvOneKeySpeed, tvPhoneCoolingContent, tvCleanerContent;
    private TextView tvPhoneSpeedContent, tvVirusScanContent, tvSuperPowerContent;
    /**
     * For each card the tip layout and the enter arrow are always given opposite visibility.
     * States 1 and 3 show the tip, and states 2, 4 and 5 show the arrow.
     */
    private LinearLayout llPhoneCoolingTip, llCleanerTip, llPrivacyRisksTip, llPhoneSpeedTip, llVirusScanTip, llSuperPowerTip;
    /**
     * States 1 and 2 give the _red icon drawable, and states 3 to 5 give the plain one. The
     * privacy card has no icon field.
     */
    private ImageView ivPhoneCoolingIcon, ivCleanerIcon, ivPhoneSpeedIcon, ivVirusScanIcon, ivSuperPower;
    private ImageView ivPhoneCoolingEnter, ivCleanerEnter, ivPrivacyRisksEnter, ivPhoneSpeedEnter, ivVirusScanEnter, ivSuperPowerEnter;
    private CommonTitleBar titleBar;
    /**
     * initData draws these once, and they stay fixed for the life of this fragment instance. The
     * number shown in a card's text is therefore the same as the extra passed when that card is
     * tapped.
     */
    private int trashSize, ramUsage, powerSavePercent, powerSaveTime;
    /**
     * statusTimer and statusTimerTask drive the one-second poll, and startStatusTimer always
     * replaces them as a pair.
     */
    private Timer statusTimer;
    private TimerTask statusTimerTask;
    /**
     * The boost countdown is held here so that a restart can cancel the running one before
     * starting its own.
     */
    private CountDownTimer oneKeyTimer;

    @Override
    public void initPresenter() {
        // Binds this view and the model inherited from BaseFragment to the presenter.
        presenter.bind(this, model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.framents_home;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEvent gets Result posts only between
        // those two calls.
        EventBus.getDefault().register(this);
        // rootView has to be inflated already, because every lookup below depends on it and a
        // missing id gives null fields that later calls would dereference.
        titleBar = rootView.findViewById(R.id.title_bar);
        tvNetTip = rootView.findViewById(R.id.tv_net_tip);
        llHeadBg = rootView.findViewById(R.id.ll_head_bg);
        tvOneKeySpeed = rootView.findViewById(R.id.tv_one_key_speed);
        // Each listener wraps this fragment, so every click ends in onClick and is told apart
        // there by view id.
        tvOneKeySpeed.setOnClickListener(new DebouncedClickListener(this));
        rlPhoneCooling = rootView.findViewById(R.id.rl_phone_cooling);
        rlPhoneCooling.setOnClickListener(new DebouncedClickListener(this));
        rlSuperPower = rootView.findViewById(R.id.rl_super_power);
        rlSuperPower.setOnClickListener(new DebouncedClickListener(this));
        rlCleaner = rootView.findViewById(R.id.rl_c_cleaner);
        rlCleaner.setOnClickListener(new DebouncedClickListener(this));
        llNetworkSpeed = rootView.findViewById(R.id.ll_network_speed);
        llNetworkSpeed.setOnClickListener(new DebouncedClickListener(this));
        llSafeCheck = rootView.findViewById(R.id.ll_safe_check);
        llSafeCheck.setOnClickListener(new DebouncedClickListener(this));
        rlVirusScan = rootView.findViewById(R.id.rl_virus_scan);
        rlVirusScan.setOnClickListener(new DebouncedClickListener(this));
        rlPrivacyRisks = rootView.findViewById(R.id.rl_privacy_risks);
        rlPrivacyRisks.setOnClickListener(new DebouncedClickListener(this));
        rlPhoneSpeed = rootView.findViewById(R.id.rl_phone_speed);
        rlPhoneSpeed.setOnClickListener(new DebouncedClickListener(this));
        llAbout = rootView.findViewById(R.id.ll_about);
        llAbout.setOnClickListener(new DebouncedClickListener(this));

        // Display-only widgets for each card follow, as icon, text, tip layout and enter arrow.
        // The update methods change only these.
        ivPhoneCoolingIcon = rootView.findViewById(R.id.iv_sj_jw);
        tvPhoneCoolingContent = rootView.findViewById(R.id.tv_content_sj_jw);
        llPhoneCoolingTip = rootView.findViewById(R.id.ll_sj_jw);
        ivPhoneCoolingEnter = rootView.findViewById(R.id.iv_enter_sj_jw);

        ivCleanerIcon = rootView.findViewById(R.id.iv_lj_ql);
        tvCleanerContent = rootView.findViewById(R.id.tv_content_c_cleaner);
        llCleanerTip = rootView.findViewById(R.id.ll_c_cleaner);
        ivCleanerEnter = rootView.findViewById(R.id.iv_enter_c_cleaner);

        // The privacy card has only a tip layout and an arrow, so updatePrivacyRisksView toggles
        // visibility and nothing else.
        llPrivacyRisksTip = rootView.findViewById(R.id.ll_privacy_risks);
        ivPrivacyRisksEnter = rootView.findViewById(R.id.iv_enter_privacy_risks);

        ivPhoneSpeedIcon = rootView.findViewById(R.id.iv_sj_js);
        tvPhoneSpeedContent = rootView.findViewById(R.id.tv_content_sj_js);
        llPhoneSpeedTip = rootView.findViewById(R.id.ll_sj_js);
        ivPhoneSpeedEnter = rootView.findViewById(R.id.iv_enter_sj_js);

        ivVirusScanIcon = rootView.findViewById(R.id.iv_bd_cs);
        tvVirusScanContent = rootView.findViewById(R.id.tv_bd_cs);
        llVirusScanTip = rootView.findViewById(R.id.ll_bd_cs);
        ivVirusScanEnter = rootView.findViewById(R.id.iv_enter_bd_cs);

        ivSuperPower = rootView.findViewById(R.id.iv_sd);
        tvSuperPowerContent = rootView.findViewById(R.id.tv_content_sd);
        llSuperPowerTip = rootView.findViewById(R.id.ll_sd);
        ivSuperPowerEnter = rootView.findViewById(R.id.iv_enter_sd);
    }

    @Override
    public void initData() {
        // The stored flag decides whether the boost window resumes. With false, the countdown
        // resumes from the saved remaining time, and with the flag unset or false no countdown
        // starts here.
        if (SpUtils.getBoolean(getActivity(), "use_one_key_speed", false)) {
            startOneKeyCountdown(false);
        }

        // Only four finish flags are cleared here. The virus and super power flags are left for
        // onResume to read and clear.
        resetPhoneCoolingFinish();
        resetCleanerFinish();
        resetPrivacyRisksFinish();
        resetPhoneSpeedFinish();

        // nextInt(200) gives 0 to 199, so the junk size is 600 to 799. It appears in the cleaner
        // text and is passed as "trash".
        trashSize = new Random().nextInt(200) + 600;

        // The default RAM range applies unless the acceleration config exists with a max above
        // zero.
        int minRam = 40;
        int maxRam = 70;
        if (AppConfig.toolConfig != null && AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION != null) {
            if (AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.max > 0) {
                minRam = AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.min;
                maxRam = AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.max;
            }
        }
        // The result lies in [minRam, maxRam - 1], or is minRam when max is not above min (nextInt
        // needs a positive bound). With the defaults this is 40 to 69. Configured values replace
        // the defaults only when their max is above zero.
        ramUsage = new Random().nextInt(Math.max(maxRam - minRam, 1)) + minRam;

        // The default power-saving percent range is 20 to 30 before the config check.
        int minPower = 20;
        int maxPower = 30;
        if (AppConfig.toolConfig != null && AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING != null) {
            if (AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.electricityMax > 0) {
                minPower = AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.electricityMin;
                maxPower = AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.electricityMax;
            }
        }
        // The result lies in [minPower, maxPower - 1], which is 20 to 29 with the defaults, or is
        // minPower when max is not above min. The configured min and max are used only when
        // electricityMax is above zero.
        powerSavePercent = new Random().nextInt(Math.max(maxPower - minPower, 1)) + minPower;

        // The default use-time range, in minutes, is 1 to 30.
        int minTime = 1;
        int maxTime = 30;
        if (AppConfig.toolConfig != null && AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING != null) {
            if (AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMin > 0) {
                // The configured use times are divided by 60 with integer division, so they are
                // treated as seconds and turned into whole minutes. For example, 1800 gives 30 and
                // 90 gives 1.
                minTime = AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMin / 60;
                maxTime = AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMax / 60;
            }
        }
        // The result lies in [minTime, maxTime - 1], which is 1 to 29 with the defaults, or is
        // minTime when the max is unset or rounds to no more than the min. It is passed to the
        // super power screen as "power_time".
        powerSaveTime = new Random().nextInt(Math.max(maxTime - minTime, 1)) + minTime;
        // The poll starts only after the three figures are drawn, because checkTimedTasks can
        // repaint cards whose text embeds ramUsage and powerSavePercent.
        startStatusTimer();

        // The home-success event goes to both reporters, and the second call also carries the
        // stored "user_uuid", which reads as null when the key is absent.
        UmengReporter.reportEvent(getActivity(), LogInnerType.HOME_SUCCESS);
        LogReporter.logInnerEvent(LogInnerType.HOME_SUCCESS, SpUtils.getString(getActivity(), "user_uuid", null));
    }

    /**
     * Runs checkTimedTasks once a second on the main thread. The Timer runs its task on a
     * background thread, so the task only posts a message, and the Handler on the main looper does
     * the work that touches views.
     */
    private void startStatusTimer() {
        // Any earlier timer and its task are cancelled before new ones are made, so repeated calls
        // leave only one 1 second poll running. The task field is assumed non-null whenever the
        // timer is.
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
            statusTimerTask.cancel();
            statusTimerTask = null;
        }
        statusTimer = new Timer();
        // The Handler is bound to the main looper explicitly, so handleMessage and every view
        // update in checkTimedTasks run on the UI thread whatever thread posts to it.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                checkTimedTasks();
            }
        };
        statusTimerTask = new TimerTask() {
            @Override
            public void run() {
                // what and obj are set but handleMessage never reads them. Any message reaching
                // this handler triggers exactly one check.
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = "";
                message.sendToTarget();
            }
        };
        // The first check runs at once, then one every 1000 ms, so each second of the HH:mm:ss
        // matches below gets its check.
        statusTimer.schedule(statusTimerTask, 0, 1000);
    }

    /**
     * 检测定时任务
     */
    private void checkTimedTasks() {
        // Returns early once the fragment is detached, since every preference read below uses the
        // Activity as its context. The Timer goes on ticking, so this check runs every second.
        if (getActivity() == null) return;
        // Only the cooling and cleaner blocks need toolConfig here. The privacy and virus blocks
        // further down run even when toolConfig is null.
        if (AppConfig.toolConfig != null) {
            if (AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING != null) {
                // A cooling time of zero or below turns off every cooling change here, both the
                // state 5 expiry and the two slot matches.
                if (AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time > 0) {
                    // onResume writes state 5 after a finish, together with a start stamp. Here it
                    // drops to 4 once time seconds have passed. For example, with time 600 and a
                    // stamp 700000 ms old, 700000 is greater than 600000, so this tick sets state
                    // 4.
                    int coolViewState = SpUtils.getInt(getActivity(), "phone_cool_view_state", 0);
                    if (coolViewState == 5) {
                        long startFiveTime = SpUtils.getLong(getActivity(), "phone_cool_view_state_five_time", 0);
                        long startForTime = System.currentTimeMillis() - startFiveTime;
                        if (startForTime > AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time * 1000) {
                            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 4);
                            updatePhoneCoolingView();
                        }
                    }
                    // Slots are compared as strings, so a null slot never matches and a slot in
                    // any other format than HH:mm:ss never matches either.
                    String coolingNow = DateUtils.getCurrentTime("HH:mm:ss");
                    // This is an exact string match on the current second, which the 1000 ms ticks
                    // reach each second.
                    if (coolingNow.equals(AppConfig.timeSlot1end)) {
                        // A missing finish time reads as 0, which makes forTime the whole current
                        // epoch time. The immediate branch is then taken for any threshold below
                        // that.
                        long finishTime = SpUtils.getLong(getActivity(), "phone_cool_finish_time", 0);
                        long forTime = System.currentTimeMillis() - finishTime;
                        // The config time is in seconds, and the remaining wait is the threshold
                        // minus the elapsed time. For example, with time 3600 and a finish 1000 s
                        // ago, forTime is 1000000, so the countdown runs 3600000 - 1000000 =
                        // 2600000 ms before setting state 3.
                        if (forTime >= AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time * 1000) {
                            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 3);
                            updatePhoneCoolingView();
                        } else {
                            // The timer is created inside handleMessage on the main thread, so its
                            // onFinish also runs there. The 3000 ms interval only affects the
                            // empty onTick. No field keeps the timer, and onFinish checks
                            // getActivity because the fragment may be gone by then.
                            new CountDownTimer(AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time * 1000 - forTime, 3000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        SpUtils.putInt2(getActivity(), "phone_cool_view_state", 3);
                                        updatePhoneCoolingView();
                                    }
                                }
                            }.start();
                        }
                    }
                    // The slot-start match uses the same wait logic against
                    // phone_cool_finish_time, but its target is state 2 rather than 3.
                    if (coolingNow.equals(AppConfig.timeSlot1start)) {
                        long finishTime = SpUtils.getLong(getActivity(), "phone_cool_finish_time", 0);
                        long forTime = System.currentTimeMillis() - finishTime;
                        if (forTime >= AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time * 1000) {
                            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 2);
                            updatePhoneCoolingView();
                        } else {
                            new CountDownTimer(AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time * 1000 - forTime, 3000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        SpUtils.putInt2(getActivity(), "phone_cool_view_state", 2);
                                        updatePhoneCoolingView();
                                    }
                                }
                            }.start();
                        }
                    }
                }
            }

            // A cleaner time of zero or below turns off both cleaner slot matches.
            if (AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME != null) {
                if (AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME.time > 0) {
                    String cleanerNow = DateUtils.getCurrentTime("HH:mm:ss");
                    // The slot 2 start match sets state 1 at once and checks no elapsed time,
                    // unlike the end match below.
                    if (cleanerNow.equals(AppConfig.timeSlot2start)) {
                        SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 1);
                        updateCleanerView();
                    }
                    // The clock is read again here rather than reusing cleanerNow, so a second
                    // boundary between the two reads can change which comparison matches.
                    if (DateUtils.getCurrentTime("HH:mm:ss").equals(AppConfig.timeSlot2end)) {
                        // The end match follows the same pattern as cooling: state 3 now if
                        // c_cleaner_finish_time is at least time seconds old, or else after the
                        // remaining milliseconds.
                        long finishTime = SpUtils.getLong(getActivity(), "c_cleaner_finish_time", 0);
                        long forTime = System.currentTimeMillis() - finishTime;
                        if (forTime >= AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME.time * 1000) {
                            SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 3);
                            updateCleanerView();
                        } else {
                            // The countdown length is time * 1000 - forTime. For example, with
                            // time 120 and forTime 50000, it runs 70000 ms.
                            new CountDownTimer(AppConfig.toolConfig.TOOL_GARBAGE_CLEAN_TIME.time * 1000 - forTime, 3000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 3);
                                        updateCleanerView();
                                    }
                                }
                            }.start();
                        }
                    }
                }
            }
        }

        // The privacy check runs on every tick whatever the state of toolConfig. Its only trigger
        // is an exact match with timeSlot3.
        String privacyNow = DateUtils.getCurrentTime("HH:mm:ss");
        if (privacyNow.equals(AppConfig.timeSlot3)) {
            long finishTime = SpUtils.getLong(getActivity(), "privacy_risks_finish_time", 0);
            long forTime = System.currentTimeMillis() - finishTime;
            // The privacy card uses AppConfig.interval_timeSlot1 directly as milliseconds, with no
            // scaling by 1000. The stored finish time is removed once the state resets to 1, so a
            // later match sees elapsed time counted from 0.
            if (forTime >= AppConfig.interval_timeSlot1) {
                SpUtils.putInt2(getActivity(), "privacy_risks_view_state", 1);
                SpUtils.removeValue(getActivity(), "privacy_risks_finish_time");
                updatePrivacyRisksView();
            } else {
                // The remainder here is in raw milliseconds. For example, with an interval of
                // 60000 and forTime of 20000, the countdown runs 40000 ms.
                new CountDownTimer(AppConfig.interval_timeSlot1 - forTime, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // onFinish clears the finish time exactly as the immediate branch does, so
                        // both paths leave the same stored state.
                        if (getActivity() != null) {
                            SpUtils.putInt2(getActivity(), "privacy_risks_view_state", 1);
                            SpUtils.removeValue(getActivity(), "privacy_risks_finish_time");
                            updatePrivacyRisksView();
                        }
                    }
                }.start();
            }
        }
        // The acceleration block is skipped when toolConfig, its acceleration entry or a positive
        // time is missing.
        if (AppConfig.toolConfig != null) {
            if (AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION != null) {
                if (AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.time > 0) {
                    int speedViewState = SpUtils.getInt(getActivity(), "phone_speed_view_state", 0);
                    // Phone speed state 5 expires to 4 after time seconds, measured from the stamp
                    // onResume wrote.
                    if (speedViewState == 5) {
                        long startFiveTime = SpUtils.getLong(getActivity(), "phone_speed_view_state_five_time", 0);
                        long startForTime = System.currentTimeMillis() - startFiveTime;
                        if (startForTime > AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.time * 1000) {
                            SpUtils.putInt2(getActivity(), "phone_speed_view_state", 4);
                            updatePhoneSpeedView();
                        }
                    }

                    String speedNow = DateUtils.getCurrentTime("HH:mm:ss");
                    // At timeSlot4only the speed card moves to state 3, either at once or after
                    // the rest of time seconds since phone_speed_finish_time.
                    if (speedNow.equals(AppConfig.timeSlot4only)) {
                        long finishTime = SpUtils.getLong(getActivity(), "phone_speed_finish_time", 0);
                        long forTime = System.currentTimeMillis() - finishTime;
                        if (forTime >= AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.time * 1000) {
                            SpUtils.putInt2(getActivity(), "phone_speed_view_state", 3);
                            updatePhoneSpeedView();
                        } else {
                            new CountDownTimer(AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.time * 1000 - forTime, 3000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        SpUtils.putInt2(getActivity(), "phone_speed_view_state", 3);
                                        updatePhoneSpeedView();
                                    }
                                }
                            }.start();
                        }
                    }
                }
            }
        }

        // A single clock read serves both virus comparisons, so at most one of them can match on a
        // tick unless the two slots hold the same string.
        String virusNow = DateUtils.getCurrentTime("HH:mm:ss");
        // At slot 5 start the virus card resets to state 1 and forgets its finish time. The end
        // match below can then apply the full AppConfig.interval_timeSlot2 measured from 0.
        if (virusNow.equals(AppConfig.timeSlot1only)) {
            SpUtils.putInt2(getActivity(), "virus_scan_view_state", 1);
            SpUtils.removeValue(getActivity(), "virus_scan_finish_time");
            updateVirusScanView();
        }
        if (virusNow.equals(AppConfig.timeSlot2only)) {
            long finishTime = SpUtils.getLong(getActivity(), "virus_scan_finish_time", 0);
            long forTime = System.currentTimeMillis() - finishTime;
            // interval_timeSlot2 is compared as milliseconds, and on success the finish time is
            // removed again.
            if (forTime >= AppConfig.interval_timeSlot2) {
                SpUtils.putInt2(getActivity(), "virus_scan_view_state", 3);
                SpUtils.removeValue(getActivity(), "virus_scan_finish_time");
                updateVirusScanView();
            } else {
                // The countdown covers what is left of interval_timeSlot2 in milliseconds, and on
                // finish it sets state 3.
                new CountDownTimer(AppConfig.interval_timeSlot2 - forTime, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (getActivity() != null) {
                            SpUtils.putInt2(getActivity(), "virus_scan_view_state", 3);
                            SpUtils.removeValue(getActivity(), "virus_scan_finish_time");
                            updateVirusScanView();
                        }
                    }
                }.start();
            }
        }

        // Super power saving checks follow, again requiring a positive time.
        if (AppConfig.toolConfig != null) {
            if (AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING != null) {
                if (AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.time > 0) {
                    int viewState = SpUtils.getInt(getActivity(), "super_power_view_state", 0);
                    // Super power state 5 expires to state 3, which shows the tip again. The
                    // cooling and speed cards expire to state 4.
                    if (viewState == 5) {
                        long startFiveTime = SpUtils.getLong(getActivity(), "super_power_view_state_five_time", 0);
                        long startFiveForTime = System.currentTimeMillis() - startFiveTime;
                        if (startFiveForTime > AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.time * 1000) {
                            SpUtils.putInt2(getActivity(), "super_power_view_state", 3);
                            updateSuperPowerView();
                        }
                    }
                    String superPowerNow = DateUtils.getCurrentTime("HH:mm:ss");
                    // At timeSlot3only the card returns to the red state 1, either at once or
                    // after the rest of time seconds since super_power_finish_time.
                    if (superPowerNow.equals(AppConfig.timeSlot3only)) {
                        long finishTime = SpUtils.getLong(getActivity(), "super_power_finish_time", 0);
                        long forTime = System.currentTimeMillis() - finishTime;
                        if (forTime >= AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.time * 1000) {
                            SpUtils.putInt2(getActivity(), "super_power_view_state", 1);
                            updateSuperPowerView();
                        } else {
                            new CountDownTimer(AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.time * 1000 - forTime, 3000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        SpUtils.putInt2(getActivity(), "super_power_view_state", 1);
                                        updateSuperPowerView();
                                    }
                                }
                            }.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * With isRestart true, a full window taken from the one-key config starts. With false, the
     * countdown resumes from the saved remaining time and starts only when some of that time is
     * left.
     */
    private void startOneKeyCountdown(boolean isRestart) {
        if (isRestart) {
            if (AppConfig.toolConfig != null) {
                if (AppConfig.toolConfig.TOOL_ONE_KEY_ACCELERATION != null) {
                    if (AppConfig.toolConfig.TOOL_ONE_KEY_ACCELERATION.time > 0) {
                        // Nothing happens unless the one-key config exists and its time is above
                        // zero. The value is in seconds, so a time of 300 gives a 300000 ms
                        // countdown. A countdown still running is cancelled first.
                        if (oneKeyTimer != null) {
                            oneKeyTimer.cancel();
                        }
                        oneKeyTimer = new CountDownTimer(AppConfig.toolConfig.TOOL_ONE_KEY_ACCELERATION.time * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick saves the remaining ms and the wall-clock time of that
                                // tick. A later reader takes saved remaining minus the time since
                                // the saved tick, so 90000 ms saved and read 30000 ms later leaves
                                // 60000 ms.
                                if (getActivity() != null) {
                                    SpUtils.putLong2(getActivity(), "time_rest_one_key_speed", millisUntilFinished);
                                    SpUtils.putLong2(getActivity(), "time_one_key_speed", System.currentTimeMillis());
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (getActivity() != null) {
                                    // The finish puts back the same orange style as onResume's
                                    // not-boosted branch. The green style is applied only by
                                    // onResume, not by this timer.
                                    titleBar.setBackgroundResource(R.drawable.title_background_orange);
                                    tvNetTip.setText("当前网络速度待提升");
                                    tvOneKeySpeed.setTextColor(getActivity().getResources().getColor(R.color.color_F07C38));
                                    llHeadBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_0dp_f07c38_ff955e));
                                }
                            }
                        }.start();
                    }
                }
            }
        } else {
            // Missing keys read as 0, so restTime is 0 and forRestTime turns negative, and then no
            // countdown starts.
            long startTime = SpUtils.getLong(getActivity(), "time_one_key_speed", 0);
            long forTime = System.currentTimeMillis() - startTime;
            long restTime = SpUtils.getLong(getActivity(), "time_rest_one_key_speed", 0);
            long forRestTime = restTime - forTime;
            // The countdown is kept, so that a restart cancels it before starting its own.
            if (forRestTime > 0) {
                // Resumed ticks keep saving the same pair of values, so the saved window goes on
                // shrinking across restarts.
                oneKeyTimer = new CountDownTimer(forRestTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (getActivity() != null) {
                            SpUtils.putLong2(getActivity(), "time_rest_one_key_speed", millisUntilFinished);
                            SpUtils.putLong2(getActivity(), "time_one_key_speed", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (getActivity() != null) {
                            titleBar.setBackgroundResource(R.drawable.title_background_orange);
                            tvNetTip.setText("当前网络速度待提升");
                            tvOneKeySpeed.setTextColor(getActivity().getResources().getColor(R.color.color_F07C38));
                            llHeadBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_0dp_f07c38_ff955e));
                        }
                    }
                }.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Result msg) {
        String msgResult = msg.getMessage();
        switch (msgResult) {
            case "start_one_key_down_time":
                startOneKeyCountdown(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared on every click, before the id switch, whichever card was tapped.
        SpUtils.putBoolean2(v.getContext(), "enter_activity_from_out_app", false);
        // The bundle gets filled only for the super power, cleaner and phone speed cases.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_one_key_speed:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_YJJS, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_YJJS);
                // The boost window restarts before its screen opens, so when the user comes back,
                // onResume finds time left and shows the green header.
                startOneKeyCountdown(true);
                startActivity(OneKeySpeedActivity.class);
                break;
            case R.id.rl_phone_cooling:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_SJJW, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_SJJW);
                startActivity(PhoneCoolingActivity.class);
                break;
            case R.id.rl_super_power:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_CQSD, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_CQSD);
                // powerSaveTime, drawn in initData, is passed on as "power_time".
                bundle.putInt("power_time", powerSaveTime);
                startActivity(SuperPowerActivity.class, bundle);
                break;
            case R.id.rl_c_cleaner:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_LJQL, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_LJQL);
                // trashSize is passed as "trash", the same number the cleaner card text shows.
                bundle.putInt("trash", trashSize);
                startActivity(CCleanerActivity.class, bundle);
                break;
            case R.id.ll_network_speed:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_WLCS, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_WLCS);
                startActivity(NetworkSpeedActivity.class);
                break;
            case R.id.ll_safe_check:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_AQJC, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_AQJC);
                startActivity(SafeCheckActivity.class);
                break;
            case R.id.rl_virus_scan:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_BDCS, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_BDCS);
                startActivity(VirusScanActivity.class);
                break;
            case R.id.rl_privacy_risks:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_FXJC, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_FXJC);
                startActivity(PrivacyRisksActivity.class);
                break;
            case R.id.rl_phone_speed:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_SJJS, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_SJJS);
                // ramUsage is passed as "ram", the same percentage the phone speed card shows.
                bundle.putInt("ram", ramUsage);
                startActivity(PhoneSpeedActivity.class, bundle);
                break;
            case R.id.ll_about:
                UmengReporter.reportEventWithParam(v.getContext(), LogInnerType.BTN_ABOUT, AppConfig.networkName);
                LogReporter.logInnerEvent(LogInnerType.BTN_ABOUT);
                startActivity(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView.
        EventBus.getDefault().unregister(this);
        if (statusTimer != null) {
            // Cancelling the Timer stops any further posts. Countdowns already started by
            // checkTimedTasks or held in oneKeyTimer are not touched here.
            statusTimer.cancel();
        }
    }

    /**
     * The header is repainted first. Then each of the six cards merges its finish flag into its
     * view state, clears the flag, applies the daily reset and repaints, and today's date is
     * stored last.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The remaining boost time is worked out as in startOneKeyCountdown's resume path. For
        // example, 100000 ms saved and a tick 40000 ms ago leaves 60000 ms, which is positive, so
        // the green style shows.
        if (SpUtils.getBoolean(getActivity(), "use_one_key_speed", false)) {
            long startTime = SpUtils.getLong(getActivity(), "time_one_key_speed", 0);
            long forTime = System.currentTimeMillis() - startTime;
            long restTime = SpUtils.getLong(getActivity(), "time_rest_one_key_speed", 0);
            long forRestTime = restTime - forTime;
            if (forRestTime > 0) {
                titleBar.setBackgroundResource(R.drawable.title_background_green);
                tvNetTip.setText("网络速度已提升");
                tvOneKeySpeed.setTextColor(getActivity().getResources().getColor(R.color.color_0BAC79));
                llHeadBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_0dp_oba473_obaf7c));
            } else {
                titleBar.setBackgroundResource(R.drawable.title_background_orange);
                tvNetTip.setText("当前网络速度待提升");
                tvOneKeySpeed.setTextColor(getActivity().getResources().getColor(R.color.color_F07C38));
                llHeadBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_0dp_f07c38_ff955e));
            }
        } else {
            titleBar.setBackgroundResource(R.drawable.title_background_orange);
            tvNetTip.setText("当前网络速度待提升");
            tvOneKeySpeed.setTextColor(getActivity().getResources().getColor(R.color.color_F07C38));
            llHeadBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_radius_0dp_f07c38_ff955e));
        }

        // A cooling finish flag of 1 gives state 5 plus the stamp that checkTimedTasks uses for
        // expiry. A flag of 2 gives state 2, and any other value leaves the state unchanged.
        int finishPhone = SpUtils.getInt(getActivity(), "phone_cool_finish", 0);
        if (finishPhone == 1) {
            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 5);
            SpUtils.putLong2(getActivity(), "phone_cool_view_state_five_time", System.currentTimeMillis());
        } else if (finishPhone == 2) {
            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 2);
        }
        // The flag is cleared straight after it is read, so each finish is applied once.
        resetPhoneCoolingFinish();
        String timeStartApp = SpUtils.getString(getActivity(), "time_start_app", "");
        // An empty stored date on first run also counts as a new day. For cooling the daily reset
        // gives state 1.
        if (TextUtils.isEmpty(timeStartApp) || !timeStartApp.equals(DateUtils.getCurrentDate())) {
            SpUtils.putInt2(getActivity(), "phone_cool_view_state", 1);
        }
        updatePhoneCoolingView();

        // A cleaner flag of 2 keeps the card red as state 2 when it was in state 1 or 2, and
        // otherwise moves it to state 4.
        int finishCleaner = SpUtils.getInt(getActivity(), "c_cleaner_finish", 0);
        if (finishCleaner == 1) {
            SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 5);
            SpUtils.putLong2(getActivity(), "c_cleaner_view_state_five_time", System.currentTimeMillis());
        } else if (finishCleaner == 2) {
            int cleanerState = SpUtils.getInt(getActivity(), "c_cleaner_view_state", 0);
            if (cleanerState == 1 || cleanerState == 2) {
                SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 2);
            } else {
                SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 4);
            }
        }
        resetCleanerFinish();
        String timeStartAppCleaner = SpUtils.getString(getActivity(), "time_start_app", "");
        if (TextUtils.isEmpty(timeStartAppCleaner) || !timeStartAppCleaner.equals(DateUtils.getCurrentDate())) {
            // On a new day the cleaner card goes to state 3, unlike cooling, which goes to state
            // 1.
            SpUtils.putInt2(getActivity(), "c_cleaner_view_state", 3);
        }
        updateCleanerView();

        int finishPrivacyRisks = SpUtils.getInt(getActivity(), "privacy_risks_finish", 0);
        // Privacy flags 1 and 2 are treated alike. The daily reset below also removes the finish
        // time, so the timeSlot3 check then measures from 0.
        if (finishPrivacyRisks == 1 || finishPrivacyRisks == 2) {
            SpUtils.putInt2(getActivity(), "privacy_risks_view_state", 2);
        }
        resetPrivacyRisksFinish();
        String timeStartAppPrivacyRisks = SpUtils.getString(getActivity(), "time_start_app", "");
        if (TextUtils.isEmpty(timeStartAppPrivacyRisks) || !timeStartAppPrivacyRisks.equals(DateUtils.getCurrentDate())) {
            SpUtils.putInt2(getActivity(), "privacy_risks_view_state", 1);
            SpUtils.removeValue(getActivity(), "privacy_risks_finish_time");
        }
        updatePrivacyRisksView();

        int finishPhoneSpeed = SpUtils.getInt(getActivity(), "phone_speed_finish", 0);
        // Phone speed handles its flag like cooling: 1 gives state 5 with a stamp, and 2 gives
        // state 2.
        if (finishPhoneSpeed == 1) {
            SpUtils.putInt2(getActivity(), "phone_speed_view_state", 5);
            SpUtils.putLong2(getActivity(), "phone_speed_view_state_five_time", System.currentTimeMillis());
        } else if (finishPhoneSpeed == 2) {
            SpUtils.putInt2(getActivity(), "phone_speed_view_state", 2);
        }
        resetPhoneSpeedFinish();
        String timeStartAppPhoneSpeed = SpUtils.getString(getActivity(), "time_start_app", "");
        if (TextUtils.isEmpty(timeStartAppPhoneSpeed) || !timeStartAppPhoneSpeed.equals(DateUtils.getCurrentDate())) {
            SpUtils.putInt2(getActivity(), "phone_speed_view_state", 1);
        }
        updatePhoneSpeedView();

        int finishVirus = SpUtils.getInt(getActivity(), "virus_scan_finish", 0);
        // A virus flag of 1 moves the card straight to state 4. The virus card has no state 5.
        if (finishVirus == 1) {
            SpUtils.putInt2(getActivity(), "virus_scan_view_state", 4);
        } else if (finishVirus == 2) {
            int virusState = SpUtils.getInt(getActivity(), "virus_scan_view_state", 0);
            if (virusState == 1 || virusState == 2) {
                SpUtils.putInt2(getActivity(), "virus_scan_view_state", 2);
            } else {
                SpUtils.putInt2(getActivity(), "virus_scan_view_state", 4);
            }
        }
        resetVirusScanFinish();
        String timeStartAppVirus = SpUtils.getString(getActivity(), "time_start_app", "");
        if (TextUtils.isEmpty(timeStartAppVirus) || !timeStartAppVirus.equals(DateUtils.getCurrentDate())) {
            // On a new day the virus card goes to state 3 and loses its finish time, as the slot
            // start match does in checkTimedTasks.
            SpUtils.putInt2(getActivity(), "virus_scan_view_state", 3);
            SpUtils.removeValue(getActivity(), "virus_scan_finish_time");
        }
        updateVirusScanView();

        int finishSuperPower = SpUtils.getInt(getActivity(), "super_power_finish", 0);
        // A super power flag of 1 gives state 5 with a stamp. A flag of 2 gives state 2 when the
        // card was in state 1 or 2, and state 4 otherwise.
        if (finishSuperPower == 1) {
            SpUtils.putInt2(getActivity(), "super_power_view_state", 5);
            SpUtils.putLong2(getActivity(), "super_power_view_state_five_time", System.currentTimeMillis());
        } else if (finishSuperPower == 2) {
            int superPowerState = SpUtils.getInt(getActivity(), "super_power_view_state", 0);
            if (superPowerState == 1 || superPowerState == 2) {
                SpUtils.putInt2(getActivity(), "super_power_view_state", 2);
            } else {
                SpUtils.putInt2(getActivity(), "super_power_view_state", 4);
            }
        }
        resetSuperPowerFinish();
        String timeStartAppSuperPower = SpUtils.getString(getActivity(), "time_start_app", "");
        if (TextUtils.isEmpty(timeStartAppSuperPower) || !timeStartAppSuperPower.equals(DateUtils.getCurrentDate())) {
            SpUtils.putInt2(getActivity(), "super_power_view_state", 3);
        }
        // The date is written only after all six cards have compared it. Writing it any earlier
        // would hide the new day from the cards compared after it.
        SpUtils.putString2(getActivity(), "time_start_app", DateUtils.getCurrentDate());
        updateSuperPowerView();
    }

    private void resetPhoneCoolingFinish() {
        // Each reset method writes 0 to one card's finish flag, which onResume treats as no
        // pending finish.
        SpUtils.putInt2(getActivity(), "phone_cool_finish", 0);
    }

    private void resetCleanerFinish() {
        SpUtils.putInt2(getActivity(), "c_cleaner_finish", 0);
    }

    private void resetPrivacyRisksFinish() {
        SpUtils.putInt2(getActivity(), "privacy_risks_finish", 0);
    }

    private void resetPhoneSpeedFinish() {
        SpUtils.putInt2(getActivity(), "phone_speed_finish", 0);
    }

    /**
     * The virus flag is cleared only from onResume, and never in initData.
     */
    private void resetVirusScanFinish() {
        SpUtils.putInt2(getActivity(), "virus_scan_finish", 0);
    }

    private void resetSuperPowerFinish() {
        SpUtils.putInt2(getActivity(), "super_power_finish", 0);
    }

    /**
     * Cooling states 1 and 2 give the _red icon with color_EA2F2F text, and state 1 shows the tip
     * while state 2 shows the arrow. States 3 and 4 give the plain icon with color_333333 text,
     * with the tip for 3 and the arrow for 4. State 5 has its own text, and 0 or any unknown value
     * leaves the views as they are.
     */
    private void updatePhoneCoolingView() {
        // The guard is needed because every branch reads colors through getActivity.
        if (getActivity() == null) return;
        int phoneCoolViewState = SpUtils.getInt(getActivity(), "phone_cool_view_state", 0);
        switch (phoneCoolViewState) {
            case 1:
                ivPhoneCoolingIcon.setImageResource(R.drawable.ic_sj_jw_red);
                tvPhoneCoolingContent.setText("手机温度过高，建议立即降温");
                tvPhoneCoolingContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llPhoneCoolingTip.setVisibility(View.VISIBLE);
                ivPhoneCoolingEnter.setVisibility(View.GONE);
                break;
            case 2:
                ivPhoneCoolingIcon.setImageResource(R.drawable.ic_sj_jw_red);
                tvPhoneCoolingContent.setText("手机温度过高，建议立即降温");
                tvPhoneCoolingContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llPhoneCoolingTip.setVisibility(View.GONE);
                ivPhoneCoolingEnter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivPhoneCoolingIcon.setImageResource(R.drawable.ic_sj_jw);
                tvPhoneCoolingContent.setText("每天清理降温，手机寿命加倍");
                tvPhoneCoolingContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llPhoneCoolingTip.setVisibility(View.VISIBLE);
                ivPhoneCoolingEnter.setVisibility(View.GONE);
                break;
            case 4:
                ivPhoneCoolingIcon.setImageResource(R.drawable.ic_sj_jw);
                tvPhoneCoolingContent.setText("每天清理降温，手机寿命加倍");
                tvPhoneCoolingContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llPhoneCoolingTip.setVisibility(View.GONE);
                ivPhoneCoolingEnter.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivPhoneCoolingIcon.setImageResource(R.drawable.ic_sj_jw);
                tvPhoneCoolingContent.setText("正在为您的手机持续降温中");
                tvPhoneCoolingContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llPhoneCoolingTip.setVisibility(View.GONE);
                ivPhoneCoolingEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Cleaner states 1 and 2 embed trashSize in the text. States 4 and 5 share one branch and look
     * identical.
     */
    private void updateCleanerView() {
        if (getActivity() == null) return;
        int cleanerViewState = SpUtils.getInt(getActivity(), "c_cleaner_view_state", 0);
        switch (cleanerViewState) {
            case 1:
                ivCleanerIcon.setImageResource(R.drawable.ic_lj_ql_red);
                tvCleanerContent.setText("发现" + trashSize + "MB垃圾，建议立即清理");
                tvCleanerContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llCleanerTip.setVisibility(View.VISIBLE);
                ivCleanerEnter.setVisibility(View.GONE);
                break;
            case 2:
                ivCleanerIcon.setImageResource(R.drawable.ic_lj_ql_red);
                tvCleanerContent.setText("发现" + trashSize + "MB垃圾，建议立即清理");
                tvCleanerContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llCleanerTip.setVisibility(View.GONE);
                ivCleanerEnter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivCleanerIcon.setImageResource(R.drawable.ic_lj_ql);
                tvCleanerContent.setText("每天戳一戳，空间会更多");
                tvCleanerContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llCleanerTip.setVisibility(View.VISIBLE);
                ivCleanerEnter.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                ivCleanerIcon.setImageResource(R.drawable.ic_lj_ql);
                tvCleanerContent.setText("每天戳一戳，空间会更多");
                tvCleanerContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llCleanerTip.setVisibility(View.GONE);
                ivCleanerEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Only states 1 and 2 change anything here. State 0, the default when the key is absent,
     * leaves the layout as inflated.
     */
    private void updatePrivacyRisksView() {
        int privacyRisksViewState = SpUtils.getInt(getActivity(), "privacy_risks_view_state", 0);
        switch (privacyRisksViewState) {
            case 1:
                llPrivacyRisksTip.setVisibility(View.VISIBLE);
                ivPrivacyRisksEnter.setVisibility(View.GONE);
                break;
            case 2:
                llPrivacyRisksTip.setVisibility(View.GONE);
                ivPrivacyRisksEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Speed states 1 and 2 embed ramUsage in the text. States 3 to 5 use fixed text, with the tip
     * only in state 3.
     */
    private void updatePhoneSpeedView() {
        if (getActivity() == null) return;
        int phoneSpeedViewState = SpUtils.getInt(getActivity(), "phone_speed_view_state", 0);
        switch (phoneSpeedViewState) {
            case 1:
                ivPhoneSpeedIcon.setImageResource(R.drawable.ic_sj_js_red);
                tvPhoneSpeedContent.setText("当前手机内存已占用" + ramUsage + "%");
                tvPhoneSpeedContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llPhoneSpeedTip.setVisibility(View.VISIBLE);
                ivPhoneSpeedEnter.setVisibility(View.GONE);
                break;
            case 2:
                ivPhoneSpeedIcon.setImageResource(R.drawable.ic_sj_js_red);
                tvPhoneSpeedContent.setText("当前手机内存已占用" + ramUsage + "%");
                tvPhoneSpeedContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llPhoneSpeedTip.setVisibility(View.GONE);
                ivPhoneSpeedEnter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivPhoneSpeedIcon.setImageResource(R.drawable.ic_sj_js);
                tvPhoneSpeedContent.setText("手机运行速度已提升");
                tvPhoneSpeedContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llPhoneSpeedTip.setVisibility(View.VISIBLE);
                ivPhoneSpeedEnter.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                ivPhoneSpeedIcon.setImageResource(R.drawable.ic_sj_js);
                tvPhoneSpeedContent.setText("手机运行速度已提升");
                tvPhoneSpeedContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llPhoneSpeedTip.setVisibility(View.GONE);
                ivPhoneSpeedEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The virus card maps states 1 to 4. No shown code writes state 5 for it, and any such value
     * would fall through to default.
     */
    private void updateVirusScanView() {
        if (getActivity() == null) return;
        int virusScanViewState = SpUtils.getInt(getActivity(), "virus_scan_view_state", 0);
        switch (virusScanViewState) {
            case 1:
                ivVirusScanIcon.setImageResource(R.drawable.ic_bd_cs_red);
                tvVirusScanContent.setText("未扫描过病毒，存在安全风险");
                tvVirusScanContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llVirusScanTip.setVisibility(View.VISIBLE);
                ivVirusScanEnter.setVisibility(View.GONE);
                break;
            case 2:
                ivVirusScanIcon.setImageResource(R.drawable.ic_bd_cs_red);
                tvVirusScanContent.setText("未扫描过病毒，存在安全风险");
                tvVirusScanContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llVirusScanTip.setVisibility(View.GONE);
                ivVirusScanEnter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivVirusScanIcon.setImageResource(R.drawable.ic_bd_cs);
                tvVirusScanContent.setText("智能查杀病毒，时刻安全防护");
                tvVirusScanContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llVirusScanTip.setVisibility(View.VISIBLE);
                ivVirusScanEnter.setVisibility(View.GONE);
                break;
            case 4:
                ivVirusScanIcon.setImageResource(R.drawable.ic_bd_cs);
                tvVirusScanContent.setText("智能查杀病毒，时刻安全防护");
                tvVirusScanContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llVirusScanTip.setVisibility(View.GONE);
                ivVirusScanEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Every super power state shows powerSavePercent. Only the icon, the text color and the tip or
     * arrow change between states.
     */
    private void updateSuperPowerView() {
        if (getActivity() == null) return;
        int superPowerViewState = SpUtils.getInt(getActivity(), "super_power_view_state", 0);
        switch (superPowerViewState) {
            case 1:
                ivSuperPower.setImageResource(R.drawable.ic_sd_red);
                tvSuperPowerContent.setText("电池使用时间可延长" + powerSavePercent + "%");
                tvSuperPowerContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llSuperPowerTip.setVisibility(View.VISIBLE);
                ivSuperPowerEnter.setVisibility(View.GONE);
                break;
            case 2:
                ivSuperPower.setImageResource(R.drawable.ic_sd_red);
                tvSuperPowerContent.setText("电池使用时间可延长" + powerSavePercent + "%");
                tvSuperPowerContent.setTextColor(getActivity().getResources().getColor(R.color.color_EA2F2F));
                llSuperPowerTip.setVisibility(View.GONE);
                ivSuperPowerEnter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivSuperPower.setImageResource(R.drawable.ic_sd);
                tvSuperPowerContent.setText("电池使用时间可延长" + powerSavePercent + "%");
                tvSuperPowerContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llSuperPowerTip.setVisibility(View.VISIBLE);
                ivSuperPowerEnter.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                ivSuperPower.setImageResource(R.drawable.ic_sd);
                tvSuperPowerContent.setText("电池使用时间可延长" + powerSavePercent + "%");
                tvSuperPowerContent.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                llSuperPowerTip.setVisibility(View.GONE);
                ivSuperPowerEnter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}

package home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.second.phone.clean.R;
import com.yr.wifiyx.MainTabActivity;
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
import com.yr.wifiyx.ui.outapp.bean.ToolConfigNewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppConfig;
import app.util.DateUtils;
import app.util.SpUtils;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The text colour a card keeps while its task is still waiting on the user.
     */
    private static final int RED = 0xFFEA2F2F;
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity activity;

    @Before
    public void setUp() {
        AppTestState.reset();
        // Tests set only the config beans they need; everything else starts from these defaults.
        AppConfig.newsTabOpen = 0;
        AppConfig.toolConfig = new ToolConfigNewBean();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        activity = controller.get();
        // Zero ms runs main-looper tasks that are already due and does not advance the clock.
        idle(0);
    }

    private void resume() {
        // Pausing and resuming makes the fragment reread its stored flags and redraw the cards.
        controller.pause().resume();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int state(String card) {
        // A card that has never stored a state reads as 0.
        return SpUtils.getInt(activity, card + "_view_state", 0);
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private Intent open(int id) {
        activity.findViewById(id).performClick();
        // This takes the next started intent off the queue. If the click started nothing, it is
        // null and assertOpens fails on it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachCardOpensItsScreenWithItsExtras() {
        AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION = new ToolConfigNewBean.ToolMobileAccelerationBean();
        // With min 55 and max 56, the ram extra must come out as exactly 55.
        AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.min = 55;
        AppConfig.toolConfig.TOOL_MOBILE_ACCELERATION.max = 56;
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING = new ToolConfigNewBean.ToolSuperPowerSavingBean();
        // Use times are seconds and power_time is minutes: 600 to 660 s gives 10.
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMin = 600;
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMax = 660;
        start();

        Intent speed = open(R.id.rl_phone_speed);
        assertOpens(PhoneSpeedActivity.class, speed);
        assertEquals(55, speed.getIntExtra("ram", 0));
        Intent power = open(R.id.rl_super_power);
        assertOpens(SuperPowerActivity.class, power);
        assertEquals(10, power.getIntExtra("power_time", 0));
        Intent cleaner = open(R.id.rl_c_cleaner);
        assertOpens(CCleanerActivity.class, cleaner);
        int trash = cleaner.getIntExtra("trash", 0);
        // This range is not set by the config, so only its bounds are checked.
        assertTrue(String.valueOf(trash), trash >= 600 && trash < 800);

        assertOpens(OneKeySpeedActivity.class, open(R.id.tv_one_key_speed));
        assertOpens(PhoneCoolingActivity.class, open(R.id.rl_phone_cooling));
        assertOpens(NetworkSpeedActivity.class, open(R.id.ll_network_speed));
        assertOpens(SafeCheckActivity.class, open(R.id.ll_safe_check));
        assertOpens(VirusScanActivity.class, open(R.id.rl_virus_scan));
        assertOpens(PrivacyRisksActivity.class, open(R.id.rl_privacy_risks));
        assertOpens(AboutActivity.class, open(R.id.ll_about));
    }

    @Test
    public void finishFlagsMoveCardsOnResume() {
        start();
        // On a fresh install, phone_cool starts in state 1: red text with its badge shown.
        assertEquals(1, state("phone_cool"));
        assertEquals(RED, text(R.id.tv_content_sj_jw).getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(R.id.ll_sj_jw));

        // Done: normal look, arrow instead of badge, and the flag is used up.
        SpUtils.putInt2(activity, "phone_cool_finish", 1);
        // Visited but not finished: stays red, arrow instead of badge.
        SpUtils.putInt2(activity, "phone_speed_finish", 2);
        resume();
        assertEquals(5, state("phone_cool"));
        assertEquals("正在为您的手机持续降温中", text(R.id.tv_content_sj_jw).getText().toString());
        assertEquals(View.GONE, visibility(R.id.ll_sj_jw));
        assertEquals(View.VISIBLE, visibility(R.id.iv_enter_sj_jw));
        assertEquals(0, SpUtils.getInt(activity, "phone_cool_finish", -1));
        // A finish flag of 2 gives state 2 and leaves the text red.
        assertEquals(2, state("phone_speed"));
        assertEquals(RED, text(R.id.tv_content_sj_js).getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(R.id.iv_enter_sj_js));

        // The flag was reset to 0 above, so a second resume must leave state 5 as it is.
        resume();
        assertEquals(5, state("phone_cool"));
    }

    @Test
    public void newDayResetsCards() {
        start();
        // The first start stores today's date; a later date compare decides whether the cards are
        // reset.
        assertEquals(DateUtils.getCurrentDate(), SpUtils.getString(activity, "time_start_app", ""));
        for (String card : new String[]{"phone_cool", "c_cleaner", "privacy_risks", "phone_speed", "virus_scan", "super_power"}) {
            SpUtils.putInt2(activity, card + "_view_state", card.equals("privacy_risks") ? 2 : 4);
        }
        // On the same day, resume keeps the stored states.
        resume();
        assertEquals(4, state("phone_cool"));

        // Any stored date other than today counts as a new day. The cards go back to state 1 or 3,
        // and privacy_risks is shown again.
        SpUtils.putString2(activity, "time_start_app", "2000-01-01");
        resume();
        assertEquals(1, state("phone_cool"));
        assertEquals(3, state("c_cleaner"));
        assertEquals(1, state("privacy_risks"));
        assertEquals(1, state("phone_speed"));
        assertEquals(3, state("virus_scan"));
        assertEquals(3, state("super_power"));
        assertEquals(View.VISIBLE, visibility(R.id.ll_privacy_risks));
        assertEquals(DateUtils.getCurrentDate(), SpUtils.getString(activity, "time_start_app", ""));
    }

    @Test
    public void headerIsGreenWhileOneKeySpeedCountsDown() {
        AppConfig.toolConfig.TOOL_ONE_KEY_ACCELERATION = new ToolConfigNewBean.ToolOneKeyAccelerationBean();
        // The header must be back to its plain text 3.5 s after the click, which is past this time
        // of 3.
        AppConfig.toolConfig.TOOL_ONE_KEY_ACCELERATION.time = 3;
        start();
        assertEquals("当前网络速度待提升", text(R.id.tv_net_tip).getText().toString());

        open(R.id.tv_one_key_speed);
        idle(1000);
        // The one-key screen stores this when its run is done.
        SpUtils.putBoolean2(activity, "use_one_key_speed", true);
        resume();
        assertEquals("网络速度已提升", text(R.id.tv_net_tip).getText().toString());

        idle(2500);
        assertEquals("当前网络速度待提升", text(R.id.tv_net_tip).getText().toString());
    }

    @Test
    public void useTimesInOneMinuteGiveThatMinute() {
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING = new ToolConfigNewBean.ToolSuperPowerSavingBean();
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMin = 600;
        AppConfig.toolConfig.TOOL_SUPER_POWER_SAVING.useTimeMax = 630;
        start();
        // 600 and 630 s both fall in minute 10, so whichever value is drawn gives 10.
        assertEquals(10, open(R.id.rl_super_power).getIntExtra("power_time", 0));
    }

    @Test
    public void destroyStopsTheStatusTimer() throws Exception {
        start();
        // This reads the private field by name, so renaming statusTimer breaks this test.
        Field field = HomeFragment.class.getDeclaredField("statusTimer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(activity.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get());
        // Destroy must reach the fragment's teardown, and the teardown must cancel the timer.
        controller.pause().stop().destroy();
        // A cancelled timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60_000));
    }

    private static String clock(long millis) {
        // SimpleDateFormat uses the default time zone, so these strings name local clock times,
        // the same as the slot settings.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(millis));
    }

    @Test
    public void slotTimesOnTwoSecondsInARowBothMoveTheirCards() throws Exception {
        // AppConfig statics are not touched by AppTestState.reset, so the slot times are restored
        // in finally.
        String coolingStart = AppConfig.timeSlot1start, virusStart = AppConfig.timeSlot1only;
        AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING = new ToolConfigNewBean.ToolMobilePhoneCoolingBean();
        AppConfig.toolConfig.TOOL_MOBILE_PHONE_COOLING.time = 600;
        start();
        // The time is floored to a whole second, e.g. 1700000001234 ms becomes 1700000001000.
        long second = System.currentTimeMillis() / 1000 * 1000;
        try {
            // Checks 3 s apart could reach only one of these two seconds.
            AppConfig.timeSlot1start = clock(second + 1000);
            AppConfig.timeSlot1only = clock(second + 2000);
            // This waits on the wall clock, which the status check reads. The loop runs until 1.2
            // s past the second slot, so both slot seconds have passed. idle(0) runs the
            // main-looper tasks the timer posts, and sleep lets real time advance.
            while (System.currentTimeMillis() < second + 3200) {
                idle(0);
                Thread.sleep(1);
            }
            assertEquals(2, state("phone_cool"));
            assertEquals(1, state("virus_scan"));
        } finally {
            AppConfig.timeSlot1start = coolingStart;
            AppConfig.timeSlot1only = virusStart;
            // Destroying the activity stops the status timer so it cannot touch cards in later
            // tests.
            controller.pause().stop().destroy();
        }
    }
}

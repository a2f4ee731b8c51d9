/*
 * Calls the app's remote API sources against the local test backend. Each check reads the outcome
 * captured by TestBackend.call: the value, the failure message, and whether the callback ran on
 * the main thread. The tests cover login registering and then recognising a device, the headers a
 * request carries, config lookups by key, a device report tied to the stored token, and a refused
 * connection.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import app.common.AppKeys;
import app.exit.ApiRepository;
import app.splash.remote.SplashRemoteSource;
import app.splash.remote.UserInfoRemote;
import app.util.HardwareInfo;
import app.util.SpUtils;

import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.ui.splash.bean.TabBean;
import com.yr.wifiyx.ui.splash.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        context = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The sessionToken field is added only when one is given. Every login must succeed with its
     * callback on the main thread before its body is returned.
     */
    private BaseResponse<UserInfoBean> login(String hardwareInfo, String sessionToken) {
        Map<String, String> map = new HashMap<>();
        map.put("channel", ApiConfig.moduleName);
        map.put("hardwareInfo", hardwareInfo);
        if (sessionToken != null) {
            map.put("sessionToken", sessionToken);
        }
        TestBackend.Outcome<BaseResponse<UserInfoBean>> o = TestBackend.call(UserInfoRemote.fetchUserInfo(map));
        assertNull(o.failure);
        assertTrue(o.onMain);
        return o.value;
    }

    @Test
    public void loginRegistersNewDeviceAndKnowsItAgain() {
        String hardware = HardwareInfo.getHardwareInfo(context);
        UserInfoBean first = login(hardware, null).data;
        // New hardware registers, so isRegister is "1". The same hardware again gives "0" with the
        // same uid. A different hardware string sent with the first login's token also maps to
        // that uid.
        assertEquals("1", first.isRegister);
        UserInfoBean again = login(hardware, null).data;
        assertEquals("0", again.isRegister);
        assertEquals(first.uid, again.uid);
        UserInfoBean byToken = login("other device", first.token).data;
        assertEquals("0", byToken.isRegister);
        assertEquals(first.uid, byToken.uid);

        // The first recorded request is the first login. Its headers must carry the channel,
        // module, version, package name and hardware info.
        BackendServer.Received r = server.received.get(0);
        assertEquals("user/userlogin", r.path);
        assertEquals(ApiConfig.moduleName, r.headers.getFirst("CHANNEL"));
        assertEquals("wifiyx", r.headers.getFirst("WZ-MODULE"));
        assertEquals("1.0.0", r.headers.getFirst("WZ-VERSION"));
        assertEquals(context.getPackageName(), r.headers.getFirst("PKG"));
        assertEquals(hardware, r.headers.getFirst("HARDWARE-INFO"));
    }

    @Test
    public void configAnswersFromDataFileAndFailureCodeGoesToOnFailure() {
        TestBackend.Outcome<BaseResponse<List<TabBean>>> tabs = TestBackend.call(new SplashRemoteSource().fetchTabs("PAGE_NEWS"));
        // The tab list comes from the backend's data file, and its first tab's open flag is 1.
        assertEquals(1, tabs.value.data.get(0).open);
        assertTrue(tabs.onMain);

        // An unknown key gives no value, and the backend's message arrives as the failure.
        TestBackend.Outcome<?> unknown = TestBackend.call(ApiRepository.getAliveList("NO_SUCH_KEY"));
        assertNull(unknown.value);
        assertEquals("no config for key NO_SUCH_KEY", unknown.failure);
    }

    @Test
    public void deviceReportRecordsHeadersForTheTokensUser() {
        UserInfoBean user = login(HardwareInfo.getHardwareInfo(context), null).data;
        // The report uses the token and OAID stored in preferences. The backend files the OAID
        // under that token's user.
        SpUtils.putString2(context, AppKeys.USER_TOKEN, user.token);
        SpUtils.putString2(context, AppKeys.USER_OAID, "oaid-1");
        assertNull(TestBackend.call(ApiRepository.reportDeviceInfo()).failure);
        assertEquals("oaid-1", server.user(user.token).get("OAID").getAsString());

        // A token the backend does not know must make the report fail with "unknown token".
        SpUtils.putString2(context, AppKeys.USER_TOKEN, "unknown");
        assertEquals("unknown token", TestBackend.call(ApiRepository.reportDeviceInfo()).failure);
    }

    @Test
    public void refusedConnectionGoesToOnFailure() {
        // With the backend stopped the connection is refused. The failure message names the
        // loopback address, and the callback still runs on the main thread.
        server.stop();
        TestBackend.Outcome<?> o = TestBackend.call(ApiRepository.getToolConfig());
        assertTrue(o.failure, o.failure.contains("127.0.0.1"));
        assertTrue(o.onMain);
    }
}

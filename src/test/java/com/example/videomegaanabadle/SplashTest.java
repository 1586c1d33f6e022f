/*
 * Tests the launch screen, which fetches an ad configuration from AdConfigServer and then opens
 * Skip or Start. It stores the configuration's flags in PrefManager_data and its ad entries in
 * All_Banner_Data's static lists. Because those lists and Splash.advertise_size are static, setUp
 * empties them before each test, and tearDown stops whichever server the test left running.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.constant.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private AdConfigServer server;

    @Before
    public void setUp() {
        // advertise_size stays 0 until a configuration is parsed, which
        // noInterstitialFlagOpensStartAfterShortDelay waits on.
        Splash.advertise_size = 0;
        All_Banner_Data.list_intertial_ads = new ArrayList<>();
        All_Banner_Data.list_Banner_ads = new ArrayList<>();
        All_Banner_Data.list_reward_video_ads = new ArrayList<>();
        All_Banner_Data.exit_add_list = new ArrayList<>();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves the given body, points the app at the server, grants the requested permissions and
     * opens Splash. It returns the short class name of the screen Splash starts within 10 seconds.
     */
    private String splashWith(String body) throws Exception {
        server = new AdConfigServer(body);
        server.pointAppAtIt();
        RunApp.grantRequestedPermissions();
        Host.open(Splash.class);
        Intent next = RunApp.nextScreen(10000);
        return next.getComponent().getShortClassName();
    }

    @Test
    public void configurationIsStoredAndSkipOpens() throws Exception {
        assertEquals(".Skip", splashWith(AdConfigServer.defaultConfig()));
        PrefManager_data prefs = new PrefManager_data(Host.app());
        // Flags are stored as the strings "true" and "false", not as booleans.
        assertEquals("true", prefs.getApp_Fb_Inter_ads());
        assertEquals("false", prefs.getApp_Startup_Inter_ads());
        assertEquals(6, Splash.advertise_size);
        // Each ad type is filed in its own list: the interstitial entry has type "I" with two
        // priority entries, the rewarded one has type "RV", and each of the other lists holds one
        // entry.
        assertEquals("I", All_Banner_Data.list_intertial_ads.get(0).getType());
        assertEquals(2, All_Banner_Data.list_intertial_ads.get(0).getType_pList().size());
        assertEquals(1, All_Banner_Data.list_Banner_ads.size());
        assertEquals(1, All_Banner_Data.list_native_ads.size());
        assertEquals(1, All_Banner_Data.list_native_banner_ads.size());
        assertEquals(1, All_Banner_Data.list_medium_rectangle_ads.size());
        assertEquals("RV", All_Banner_Data.list_reward_video_ads.get(0).getType());
        assertEquals(1, All_Banner_Data.exit_add_list.size());
    }

    @Test
    public void rejectedOrMissingConfigurationOpensStart() throws Exception {
        String config = AdConfigServer.defaultConfig();
        // Three failures each fall back to Start: a status of "0", a body that is not JSON, and a
        // host that cannot be reached.
        assertEquals(".Start", splashWith(config.replace("\"status\": \"1\"", "\"status\": \"0\"")));
        server.stop();
        assertEquals(".Start", splashWith("<html>not json</html>"));
        server.stop();
        server = new AdConfigServer(config);
        server.pointAppAtIt();
        // A host name under the reserved .invalid domain, which never resolves.
        Utils.host = "unreachable.invalid";
        Host.open(Splash.class);
        assertEquals(".Start", RunApp.nextScreen(10000).getComponent().getShortClassName());
        // The failed fetch leaves every ad list empty.
        assertTrue(All_Banner_Data.list_intertial_ads.isEmpty());
        assertTrue(All_Banner_Data.exit_add_list.isEmpty());
    }

    @Test
    public void noInterstitialFlagOpensStartAfterShortDelay() throws Exception {
        // Every "true" flag becomes "false". With no interstitial to show, Start must follow
        // within 1600 ms once parsing has finished.
        server = new AdConfigServer(AdConfigServer.defaultConfig().replace("\"true\"", "\"false\""));
        server.pointAppAtIt();
        RunApp.grantRequestedPermissions();
        Host.open(Splash.class);
        RunApp.idleUntil(() -> Splash.advertise_size != 0, 10000);
        assertEquals(".Start", RunApp.nextScreen(1600).getComponent().getShortClassName());
    }

    @Test
    public void priorityEntriesScheduleOneScreen() throws Exception {
        JSONObject config = new JSONObject(AdConfigServer.defaultConfig());
        JSONArray priority = config.getJSONArray("priority");
        // An empty priority array leads to Start. Two copies of the same entry lead to Skip
        // exactly once, with no second screen in the next 5 seconds.
        assertEquals(".Start", splashWith(config.put("priority", new JSONArray()).toString()));
        server.stop();
        priority.put(priority.get(0));
        assertEquals(".Skip", splashWith(config.put("priority", priority).toString()));
        assertNull(RunApp.nextScreen(5000));
    }

    @Test
    public void deniedStoragePermissionIsToastedAndStartOpens() throws Exception {
        Splash splash = Host.open(Splash.class);
        // Splash asks for storage permission with request code 200 as soon as it opens.
        assertEquals(200, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(200, splash.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // Takes one started activity off the application's queue before waiting for Start.
        shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(".Start", RunApp.nextScreen(5000).getComponent().getShortClassName());
    }

    @Test
    public void urlValidatorMatchesWholeUrlsOnly() {
        // The pattern must match the whole string: a URL inside a sentence fails, and null gives
        // false.
        assertTrue(Utils.urlValidator("https://example.org/path?a=1"));
        assertFalse(Utils.urlValidator(null));
        assertFalse(Utils.urlValidator("see https://example.org now"));
    }
}

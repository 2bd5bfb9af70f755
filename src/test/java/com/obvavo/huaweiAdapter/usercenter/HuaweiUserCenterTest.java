/*
 * Exercises HuaweiUserCenter against platform classes steered through static calls.
 * HuaweiIdAuthManager.signIn sets or clears the signed-in player, while JosApps takes an init
 * failure code, a published update or the end of play time. setUp resets these and then
 * initializes the user center. Tests then build activities to trigger the work that was held back,
 * and check login results, buoy views, dialogs for init failures, anti-addiction and exit, user
 * info and signature lookups, verified info and the store review page. Login answers arrive from
 * the advertising-id lookup's thread, so awaitLogin polls the main looper.
 */
package com.obvavo.huaweiAdapter.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.component.SplashActivity;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.huaweiAdapter.R;
import com.obvavo.user.UmengAndTrackingEventReport;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaweiUserCenterTest {
    /**
     * JUnit creates these fresh for each test, but the platform classes keep static state across
     * tests, which setUp resets.
     */
    private final Application application = AndroidApplication.getApplication();
    private final HuaweiUserCenter userCenter = new HuaweiUserCenter();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the signed-in player, sets a failure code of 0 (the value under which the tests
        // see init succeed) and publishes no update. These resets happen before initUserCenter.
        HuaweiIdAuthManager.signIn(null);
        JosApps.setInitFailure(0);
        JosApps.publishUpdate(null);
        userCenter.initUserCenter(application);
    }

    private static GameCoreActivity game() {
        return Robolectric.buildActivity(GameCoreActivity.class).setup().get();
    }

    /** Runs the main looper until the login answers arrive from the advertising-id lookup's thread. */
    private void awaitLogin(int answers) throws InterruptedException {
        // Polls at most 100 times at 10 ms, about one second, until results holds the expected
        // count. On timeout it returns quietly, and the caller's assertion then reports the
        // shortfall.
        for (int i = 0; i < 100 && results.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View buoy(Activity activity) {
        // The buoy is found by BuoyClient.TAG anywhere in the window's views; null means no buoy
        // is shown.
        return activity.getWindow().getDecorView().findViewWithTag(BuoyClient.TAG);
    }

    private static boolean shows(Dialog dialog, int stringId) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the resource string, ignoring case.
        // The dialog counts as showing the message only while it is visible.
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }

    @Test
    public void initReleasesQueuedWorkChecksUpdateAndTogglesBuoy() throws InterruptedException {
        HuaweiIdAuthManager.signIn("Alice");
        JosApps.publishUpdate(new ApkUpgradeInfo());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<GameCoreActivity> game = Robolectric.buildActivity(GameCoreActivity.class);
        // The game activity is built but not set up, so login stays queued: there is no result,
        // and the already set-up splash has no buoy.
        userCenter.login(game.get(), results::add);
        assertNull(buoy(splash));
        assertTrue(results.isEmpty());

        // Setting up the game activity releases the queued login, which answers true. It also puts
        // a buoy on both activities, and the published update shows an alert dialog.
        game.setup();
        awaitLogin(1);
        assertEquals(List.of(true), results);
        assertNotNull(buoy(splash));
        assertNotNull(buoy(game.get()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Pausing the game removes its buoy, and a plain Activity set up afterwards gets none.
        game.pause();
        assertNull(buoy(game.get()));
        assertNull(buoy(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @Test
    public void initFailuresOfferRetryAndExitAndAntiAddictionEndsGame() {
        // Failure code 7401 brings up the privacy dialog. A retry under code 1 swaps it for the
        // install-HMS dialog. A retry under 0 closes that one and shows the buoy, with no update
        // alert because none was published.
        JosApps.setInitFailure(7401);
        GameCoreActivity activity = game();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(shows(privacy, R.string.huawei_privacy_agreement_msg));

        JosApps.setInitFailure(1);
        privacy.findViewById(R.id.re_call).performClick();
        Dialog install = ShadowDialog.getLatestDialog();
        assertFalse(privacy.isShowing());
        assertTrue(shows(install, R.string.huawei_install_hms_msg));

        JosApps.setInitFailure(0);
        install.findViewById(R.id.re_call).performClick();
        assertFalse(install.isShowing());
        assertNotNull(buoy(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The end of play time brings up the anti-addiction dialog, whose kill button finishes the
        // activity and kills the process.
        JosApps.endPlayTime();
        Dialog antiAddiction = ShadowDialog.getLatestDialog();
        assertTrue(shows(antiAddiction, R.string.huawei_anti_addiction_msg));
        antiAddiction.findViewById(R.id.kill).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void initFailureExitEndsGame() {
        // With init failing, the exit button of the failure dialog ends the game the same way the
        // anti-addiction kill button does.
        JosApps.setInitFailure(1);
        GameCoreActivity activity = game();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_game).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void silentLoginInstallsReporterWithAdvertisingId() throws InterruptedException {
        HuaweiIdAuthManager.signIn("Alice");
        // The reporter is cleared so the assertion can only see the one that login installs.
        ReportEventFactory.setReportEvent(null);
        userCenter.login(game(), results::add);
        awaitLogin(1);
        assertEquals(List.of(true), results);
        String[] advertisingId = new String[1];
        // The expected id is fetched on a separate thread, like the login path does, and then
        // compared with the id the installed reporter holds.
        Thread lookup = new Thread(() -> advertisingId[0] = AdvertisingIdClient.getAdvertisingIdInfo(application).getId());
        lookup.start();
        lookup.join();
        assertEquals(advertisingId[0],
                ((UmengAndTrackingEventReport) ReportEventFactory.getReportEvent()).getAdvertisingId());
    }

    @Test
    public void explicitLoginSucceedsOnlyWithStatusZero() throws InterruptedException {
        GameCoreActivity activity = game();
        // Sign-in results to feed in turn. Only statusCode 0 should succeed; codes 7021 and 5,
        // malformed JSON and a missing extra should each yield false.
        String[] signInResults = {"{\"status\":{\"statusCode\":0}}", "{\"status\":{\"statusCode\":7021}}",
                "{\"status\":{\"statusCode\":5}}", "not json", null};
        for (String signInResult : signInResults) {
            userCenter.login(activity, results::add);
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            // The result is delivered to the activity as the answer to the sign-in intent that
            // login started.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                    new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", signInResult));
            // Each round waits for one more result, so every answer lines up with its input in the
            // final list.
            awaitLogin(results.size() + 1);
        }
        assertEquals(List.of(true, false, false, false, false), results);
    }

    @Test
    public void userSignatureIsOpenIdOrNull() {
        HuaweiIdAuthManager.signIn("Alice");
        GameCoreActivity activity = game();
        String openId = HuaweiIdAuthManager.getSignedInPlayer().getOpenId();
        // An activity with a signed-in player gets Data whose userId and signature both equal the
        // open id. An application context, or no player, gets null. Each call answers exactly
        // once.
        userCenter.getUserSignature(activity, results::add);
        userCenter.getUserSignature(application, results::add);
        HuaweiIdAuthManager.signIn(null);
        userCenter.getUserSignature(activity, results::add);

        assertEquals(openId, ((Data) results.get(0)).userId);
        assertEquals(openId, ((Data) results.get(0)).signature);
        assertEquals(3, results.size());
        assertNull(results.get(1));
        assertNull(results.get(2));
    }

    @Test
    public void userInfoIsDisplayNameOrNull() {
        HuaweiIdAuthManager.signIn("Alice");
        GameCoreActivity activity = game();
        // Only the activity call with a signed-in player yields the display name; the other two
        // calls still answer, with null.
        userCenter.getUserInfo(activity, results::add);
        userCenter.getUserInfo(application, results::add);
        HuaweiIdAuthManager.signIn(null);
        userCenter.getUserInfo(activity, results::add);

        assertEquals("Alice", ((UserInfoData) results.get(0)).userName);
        assertEquals(3, results.size());
        assertNull(results.get(1));
        assertNull(results.get(2));
    }

    @Test
    public void verifiedInfoIsAlwaysSuccess() {
        // A null callback must not throw. A real callback receives the type, data "success" and
        // code, asserted together as the string "1004 success 1000".
        userCenter.doGetVerifiedInfo(game(), null);
        userCenter.doGetVerifiedInfo(game(), (type, result) -> results.add(type + " " + result.data + " " + result.code));
        assertEquals(List.of("1004 success 1000"), results);
    }

    @Test
    public void exitDialogContinuesOrEndsGame() {
        GameCoreActivity activity = game();
        // agree closes the dialog and answers false without killing the process. refuse answers
        // true and kills it.
        userCenter.exitGame(activity, results::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.obvavo.ads.R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        userCenter.exitGame(activity, results::add);
        ShadowDialog.getLatestDialog().findViewById(com.obvavo.ads.R.id.refuse).performClick();
        assertEquals(List.of(false, true), results);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void storeReviewOpensAppMarketOrToasts() {
        GameCoreActivity activity = game();
        assertFalse(userCenter.openStoreReviewPage(activity));
        assertEquals("您未安装应用商店", ShadowToast.getTextOfLatestToast());

        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        shadowOf(application.getPackageManager()).installPackage(market);
        assertTrue(userCenter.openStoreReviewPage(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), intent.getData());
        assertEquals("com.huawei.appmarket", intent.getPackage());
    }
}

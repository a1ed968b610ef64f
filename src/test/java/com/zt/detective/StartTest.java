/*
 * Robolectric tests of the first start. FlashActivity shows an agreement dialog. Agreeing sets the
 * guide flag, opens MainActivity and finishes the splash. Refusing finishes the splash and leaves
 * the flag unset, so the dialog comes back on the next start. Another test covers a start whose
 * backend reply comes after the splash is destroyed. Each test gets its own DetectiveServer in
 * setUp.
 */
package com.zt.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.mainfragment.HomeFragment;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.service.MainWorkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeingOnFirstRunStartsTheSessionAndOpensTheMainScreen() throws Exception {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree_tv).performClick();
        assertTrue(LoginInfoHelper.isAppStartGuide());

        // A one-slot array lets the polling lambda keep the intent, since getNextStartedActivity
        // removes it from the queue.
        Intent[] next = new Intent[1];
        TestUtil.until(() -> (next[0] = shadowOf(flash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(flash.isFinishing());

        // MainActivity is built from that same intent to check its tabs, its home fragment, a tab
        // switch and the start of MainWorkService.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        for (int id : new int[]{R.id.tab_home, R.id.tab_map, R.id.tab_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        main.findViewById(R.id.tab_mine).performClick();
        // Fragment transactions run on the main looper, so it is idled before the hidden state is
        // read.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(MainWorkService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aSplashClosedBeforeTheStartReplyKeepsTheNewSessionAndARefusalThenCrashesNothing() throws Exception {
        // A session plus a set guide flag make this a later start, so no agreement dialog stands
        // in the way.
        TestUtil.login(server, "13800000001");
        LoginInfoHelper.setAppStartGuide(true);
        String old = LoginInfoHelper.getToken();
        synchronized (server) {   // the backend answers only after the splash is gone
            Robolectric.buildActivity(FlashActivity.class).setup().destroy();
        }
        // The new token must be stored even though the splash was gone before the reply.
        TestUtil.until(() -> !LoginInfoHelper.getToken().equals(old));
        // With the earlier token put back, the start is repeated; the test then expects the app to
        // be signed out, with no crash.
        LoginInfoHelper.setToken(old);
        synchronized (server) {
            Robolectric.buildActivity(FlashActivity.class).setup().destroy();
        }
        LoginTest.settle();
        assertFalse(LoginInfoHelper.isLogin());
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainNextStart() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.out_tv).performClick();
        assertTrue(flash.isFinishing());
        assertFalse(LoginInfoHelper.isAppStartGuide());

        // Reset so getLatestDialog can only return a dialog from the second start.
        ShadowDialog.reset();
        Robolectric.buildActivity(FlashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

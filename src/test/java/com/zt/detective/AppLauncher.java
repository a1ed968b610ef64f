/*
 * Builds FlashActivity, accepts the agreement dialog only when one is showing, waits for the
 * intent it starts and builds MainActivity from it. Each window's visible texts are printed
 * through a recursive walk of the view tree. The server is stopped in finally so its port is freed
 * even when a step fails.
 */
package com.zt.detective;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.detective.server.DetectiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric with the stand-in backend (README: mvn -q test -Dtest=AppLauncher):
 * the launcher, the first-run agreement (accepted), then the main screen, printing the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        DetectiveServer server = TestUtil.startServer();
        try {
            Activity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
            Dialog agreement = ShadowDialog.getLatestDialog();
            // Without a showing dialog the test goes straight to waiting for the next screen.
            if (agreement != null && agreement.isShowing()) {
                System.out.println("== " + flash.getClass().getSimpleName() + ", agreement dialog:");
                print(agreement.getWindow().getDecorView());
                agreement.findViewById(R.id.agree_tv).performClick();
            }
            Intent[] next = new Intent[1];
            // The next screen may start after the click's work completes, so the test polls; the
            // assignment inside the lambda keeps the intent it found.
            TestUtil.until(() -> (next[0] = shadowOf(flash).getNextStartedActivity()) != null);
            Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            // Idling lets posted work on the main looper finish before the texts are printed.
            shadowOf(main.getMainLooper()).idle();
            System.out.println("== " + main.getClass().getSimpleName() + ":");
            print(main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.zt.detective;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detective.login.contract.ILoginView;
import com.zt.detective.login.presenter.LoginPresenter;
import com.zt.detective.server.DetectiveServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the stand-in backend, a signed-in user, and running the main looper
 * (where requests and database reads report back) until a condition holds.
 */
public class TestUtil {

    /**
     * The stand-in backend on the port of the app's base_url, with an empty session store; stop
     * it after the test.
     */
    public static DetectiveServer startServer() {
        SPUtils.getInstance().clear();
        // ButterKnife turns its clicks off for one main-looper turn after each click; a test that
        // ends inside that turn would leave them off for the next tests, since the looper is reset.
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return DetectiveServer.start(DetectiveServer.DEFAULT_PORT);
    }

    /**
     * Signs mobile in through the app's own LoginPresenter, with the code the stand-in sent.
     */
    public static void login(DetectiveServer server, String mobile) throws Exception {
        final boolean[] done = new boolean[2];
        LoginPresenter presenter = new LoginPresenter();
        presenter.onAttachedView(new ILoginView() {
            @Override
            public void onLoginResult(LoginBean loginBean) {
                done[1] = true;
            }

            @Override
            public void onSenCodeSuccess() {
                done[0] = true;
            }

            @Override
            public void onTick(long ticks) {
            }

            @Override
            public void onFinish() {
            }
        });
        presenter.sendcode(RuntimeEnvironment.getApplication(), mobile);
        until(() -> done[0]);
        presenter.login(RuntimeEnvironment.getApplication(), mobile, server.codeFor(mobile));
        until(() -> done[1]);
    }

    /**
     * Test code alone makes a user VIP (payments never complete here); sign in again after it.
     */
    public static void makeVip(DetectiveServer server, String mobile) {
        server.user(mobile).vipType = "year";
        server.user(mobile).vipExpireAt = System.currentTimeMillis() + 86400000L;
    }

    /**
     * The latest toast's text (utilcode's ToastUtils shows it in a view of its own), or null.
     */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (latest == null || text != null) {
            return text;
        }
        return ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

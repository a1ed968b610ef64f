package com.zt.detecitve.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.ResponseInfo;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.BaseBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    /**
     * Shared by every observer made in a test; the session-code loop empties it before each pass.
     */
    private final StringBuilder calls = new StringBuilder();

    private ApiObserver<String> observer() {
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                calls.append("success:").append(s);
            }

            @Override
            public void onError(Throwable e) {
                // The base onError still runs, so the observer behaves as the app uses it, and the
                // message is recorded afterwards.
                super.onError(e);
                calls.append("error:").append(e.getMessage());
            }
        };
    }

    private static ResponseInfo<String> reply(int code, String msg, String data) {
        ResponseInfo<String> info = new ResponseInfo<>();
        info.code = code;
        info.msg = msg;
        info.data = data;
        return info;
    }

    @Test
    public void codeOneDeliversTheData() {
        observer().onNext(reply(1, "ok", "d"));
        assertEquals("success:d", calls.toString());
    }

    @Test
    public void sessionCodesClearTheLoginAndReportTheMessage() {
        // Runs for -99, -98 and -97; the token is set again on each pass because the previous pass
        // ended the login.
        for (int code = -99; code <= -97; code++) {
            LoginInfoHelper.setToken("t");
            calls.setLength(0);
            observer().onNext(reply(code, "登录已失效", null));
            assertFalse(LoginInfoHelper.isLogin());
            assertEquals("error:登录已失效", calls.toString());
        }
    }

    @Test
    public void otherCodesReportTheMessageAndKeepTheLogin() {
        LoginInfoHelper.setToken("t");
        observer().onNext(reply(0, "验证码错误", null));
        assertTrue(LoginInfoHelper.isLogin());
        assertEquals("error:验证码错误", calls.toString());
    }

    @Test
    public void rxHttpSendsTheTokenAndTheAppParametersToTheBaseUrl() throws Exception {
        final String[] query = new String[1];
        // The handler keeps the path and query of the request it receives and answers with a
        // code-1 reply whose data is an empty object.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/api/v1/", exchange -> {
            query[0] = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            byte[] body = "{\"code\":1,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            LoginInfoHelper.setToken("tok");
            // The returned map already carries the token and app parameters checked below; only
            // mobile is added here.
            Map<String, String> map = CommonParams.getInstances().getTokenMap();
            map.put("mobile", "13812345678");
            final BaseBean[] result = new BaseBean[1];
            RxHttp.with(RuntimeEnvironment.getApplication()).setObservable(NetWorkService.getIntances().sendcode(map))
                    .subscriber(new ApiObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            result[0] = bean;
                        }
                    });
            // The response arrives off the test thread, so the test polls until onSuccess has
            // stored the bean.
            TestUtil.until(() -> result[0] != null);
            assertTrue(query[0], query[0].startsWith("/api/v1/sendcode.json?"));
            for (String part : new String[]{"token=tok", "mobile=13812345678", "client=a", "car="}) {
                assertTrue(query[0], query[0].contains(part));
            }
        } finally {
            // Stopping in finally frees port 8089 for later tests even when an assertion fails.
            server.stop(0);
        }
    }
}

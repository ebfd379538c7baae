/*
 * Sends requests through a probe screen built on BaseA with a BossVm to a local com.sun HttpServer
 * whose replies are set per path. It then checks what reaches initServerResponse and
 * clearUserInfo. setUp points both AppApplication endpoints at the server and drops the
 * AppViewModelFactory instance before building the activity. send() polls the main looper until
 * one more reply or sign-out is recorded. Recorded request headers show whether the token and
 * authorization headers were added.
 */
package com.priretia.mvvmhabit.game.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.app.AppViewModelFactory;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBinding;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.boss.BossVm;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A screen's request through BaseVM.addRequest and the reply back in its initServerResponse. */
@RunWith(RobolectricTestRunner.class)
public class BaseATest {
    /** A screen of the base class, keeping what reaches its hooks. */
    public static class ProbeActivity extends BaseA<ActivityEmptyBinding, BossVm> {
        /**
         * Each CommonResponse passed to initServerResponse, in arrival order.
         */
        final List<CommonResponse> replies = new ArrayList<>();
        /**
         * Count of clearUserInfo calls.
         */
        int signedOut;

        /**
         * Exposes the base class's viewModel so the test can call addRequest and reach its models.
         */
        BossVm vm() {
            return viewModel;
        }

        @Override
        public int initLayout(Bundle savedInstanceState) {
            // activity_empty only gives the screen a layout to inflate.
            return R.layout.activity_empty;
        }

        @Override
        public int initArgument() {
            return 0;
        }

        @Override
        public int initFlow() {
            return 0;
        }

        @Override
        public Class<BossVm> initVM() {
            return BossVm.class;
        }

        @Override
        public int initLayoutUpdate(CommonUI common) {
            return 0;
        }

        @Override
        public int initServerResponse(CommonResponse common) {
            replies.add(common);
            return 0;
        }

        @Override
        protected void clearUserInfo() {
            // Counts instead of clearing anything, so tests can see that a sign-out happened.
            signedOut++;
        }
    }

    private HttpServer server;
    /** path -> {status, body} of the reply. */
    private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    /**
     * Request headers keyed as path, a space, then the lower-cased header name; only the first
     * value is kept, and a later request to the same path overwrites it.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private ProbeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Header names are lower-cased so lookups such as token and authorization match
            // whatever casing the client used.
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(path + " " + k.toLowerCase(), v.get(0)));
            // A path with no reply set gets 404 and an empty body.
            Object[] reply = replies.getOrDefault(path, new Object[]{404, ""});
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            // HttpServer takes -1 as no body and 0 as a chunked body of unknown length, so an
            // empty body must use -1.
            exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both endpoints point at this server; the last test later moves the first one away.
        AppApplication.URL_ENDPOINT = url;
        AppApplication.URL_ENDPOINT2 = url;
        // Dropping the cached factory before building the activity makes the view model be created
        // after the URLs change.
        AppViewModelFactory.destroyInstance();
        activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Sets the reply for path and issues a logout request of the given type and authorization
     * flag. It then polls up to 500 times at 10 ms, about 5 s, idling the main looper, until
     * replies plus sign-outs grow by one. It returns the latest reply, which is an older one if
     * only a sign-out happened or the wait ran out, and null if none ever arrived.
     */
    private CommonResponse send(int type, boolean authorization, String path, Object[] reply) throws Exception {
        replies.put(path, reply);
        BossVm vm = activity.vm();
        Map<String, Object> params = vm.setParams("appId", 1, "clientEventTime", 5L);
        int before = activity.replies.size() + activity.signedOut;
        // Both models' logout calls are passed, one for each endpoint; the last test shows the
        // second answering when the first is unreachable.
        vm.addRequest(type, authorization, true, vm.model.logout(params), vm.model2.logout(params));
        for (int i = 0; i < 500 && activity.replies.size() + activity.signedOut == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.replies.isEmpty() ? null : activity.replies.get(activity.replies.size() - 1);
    }

    private static final String LOGOUT = "/ganUser/api/v2/user/logout/logoutByToken";

    @Test
    public void replyReachesInitServerResponseWithItsTypeAndBranch() throws Exception {
        GM.setToken("tok-1");
        CommonResponse ok = send(10001, false, LOGOUT, new Object[]{200, "{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"done\"}"});
        // _type echoes the type given to addRequest, so a screen can tell its replies apart.
        assertEquals(10001, ok._type);
        assertTrue(ok.success());
        assertEquals("done", ok.getData());
        // The token set through GM is sent as a token header even when authorization is not asked
        // for.
        assertEquals("tok-1", headers.get(LOGOUT + " token"));
        assertNull(headers.get(LOGOUT + " authorization")); // not asked for

        // A 200 reply whose body code is not a success takes the fail branch and carries its msg.
        CommonResponse refused = send(7, false, LOGOUT, new Object[]{200, "{\"code\":\"400100401\",\"msg\":\"wrong code\"}"});
        assertEquals(7, refused._type);
        assertFalse(refused.success());
        assertTrue(refused.fail());
        assertEquals("wrong code", refused.getMsg());

        CommonResponse broken = send(8, false, LOGOUT, new Object[]{500, ""});
        assertEquals(8, broken._type);
        assertFalse(broken.success());
        assertFalse(broken.fail()); // the third branch: no usable reply
        assertNull(broken.getMsg());
        // One reply per request, three in all.
        assertEquals(3, activity.replies.size());
    }

    @Test
    public void authorizationWhenAskedAndAnInvalidSessionClearsUserInfo() throws Exception {
        GM.setAuthorization("Bearer abc");
        send(3, true, LOGOUT, new Object[]{200, "{\"code\":\"200\"}"});
        // With authorization asked for, GM's authorization value is sent as that header.
        assertEquals("Bearer abc", headers.get(LOGOUT + " authorization"));

        // the screen clears the session and then gets the reply, as any failed one (to hide its cover, show the message)
        CommonResponse refused = send(4, true, LOGOUT, new Object[]{200, "{\"code\":\"401\",\"msg\":\"please log in again\"}"});
        // The body code 401 signed the user out once.
        assertEquals(1, activity.signedOut);
        assertEquals("please log in again", refused.getMsg());
        // An HTTP 401 status with an empty body signs out as well, a second time.
        send(4, true, LOGOUT, new Object[]{401, ""});
        assertEquals(2, activity.signedOut);
        // All three requests, both sign-outs included, still reached initServerResponse.
        assertEquals(3, activity.replies.size());
    }

    @Test
    public void loadingDialogShowsAndHides() {
        // showLoading opens a dialog, which ShadowDialog records as the latest one.
        activity.showLoading();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // hideLoading dismisses that same dialog.
        activity.hideLoading();
        assertFalse(loading.isShowing());
    }

    @Test
    public void secondEndpointAnswersWhenTheFirstIsUnreachable() throws Exception {
        // Nothing is expected to listen on port 1, so only URL_ENDPOINT2, still the local server,
        // can answer.
        AppApplication.URL_ENDPOINT = "http://127.0.0.1:1/";
        // The factory is dropped again and a new activity built, so requests use the changed first
        // endpoint.
        AppViewModelFactory.destroyInstance();
        activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        CommonResponse ok = send(5, false, LOGOUT, new Object[]{200, "{\"code\":\"200\"}"});
        assertEquals(5, ok._type);
        assertTrue(ok.success());
    }
}

package com.evrarel.coinfree.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import backend.BackendServer;
import com.evrarel.coinfree.TestBackend;
import com.evrarel.coinfree.base.BaseView;
import com.evrarel.coinfree.base.CommonSubscriber;
import com.evrarel.coinfree.http.model.base.Response;
import com.evrarel.coinfree.http.model.response.AccountInfo;
import com.evrarel.coinfree.http.model.response.UserInfoEntity;
import com.evrarel.coinfree.utils.UserUtils;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private BackendServer server;
    private HttpManager http;

    @Before
    public void setUp() {
        server = TestBackend.get();
        http = HttpManager.Companion.getInstance();
    }

    @Test
    public void emailCodeLogsInAndTheTokenReadsTheAccount() {
        String email = "ann@example.com";
        assertEquals(200, http.sendEmail(email).blockingFirst().getCode());
        String code = server.lastCode(email);
        assertNotNull(code);

        Response<UserInfoEntity> login = http.login(2, email, code, "", "", "").blockingFirst();
        assertEquals(login.getMsg(), 200, login.getCode());
        UserInfoEntity user = login.getData();
        assertTrue(user.getToken().length() > 0);
        // getAccountInfo is passed no user, so the account it returns must come from the token
        // saved here.
        UserUtils.INSTANCE.saveUser(user);

        Response<AccountInfo> info = http.getAccountInfo().blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals(email, info.getData().getEmail());
        assertEquals(user.BoolID, info.getData().getBoolID());
        assertEquals(Boolean.TRUE, info.getData().getIsBindEmail());
    }

    @Test
    public void aWrongCodeReachesTheViewAsItsErrorMessage() {
        String email = "bob@example.com";
        http.sendEmail(email).blockingFirst();
        // Picks a code that cannot match: if the issued code is 000000 the test sends 111111,
        // otherwise it sends 000000.
        String wrong = "000000".equals(server.lastCode(email)) ? "111111" : "000000";
        RecordingView view = new RecordingView();

        // Only onSuccess is overridden, so an error takes CommonSubscriber's own path to the
        // view's showErrorMsg; the assertions straight after subscribeWith rely on that having
        // happened by the time it returns.
        http.login(2, email, wrong, "", "", "").subscribeWith(new CommonSubscriber<UserInfoEntity>(view) {
            @Override
            public void onSuccess(UserInfoEntity data) {
                fail("logged in with a wrong code");
            }
        });

        assertEquals(1, view.errors.size());
        assertTrue(view.errors.get(0).length() > 0);
        assertEquals(null, server.accountByEmail(email));
    }

    @Test
    public void aCallFailingAfterTheHeadersIsSentOnceAndTheFailureReported() {
        List<Request> sent = new ArrayList<>();
        Request plain = new Request.Builder().url(server.baseUrl() + "/api/account/info").build();
        // A hand-made Chain: request() returns the plain request, and any other call is taken as
        // proceed, which records the request it was given and then fails with a connection reset.
        Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Interceptor.Chain.class}, (proxy, method, args) -> {
                    if (method.getName().equals("request")) return plain;
                    sent.add((Request) args[0]);
                    throw new IOException("connection reset");
                });
        Interceptor device = new DeviceInterceptor();
        // The interceptor must pass the IOException through unchanged, must proceed exactly once,
        // and must have added the OS header to the request it forwarded.
        IOException failure = assertThrows(IOException.class, () -> device.intercept(chain));
        assertEquals("connection reset", failure.getMessage());
        assertEquals(1, sent.size());
        assertEquals("Android", sent.get(0).header("OS"));
    }

    /**
     * Stands in for a screen: it collects each error message, gives the Robolectric application as
     * its context and ignores the other callbacks.
     */
    private static final class RecordingView implements BaseView {
        final List<String> errors = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public void showErrorMsg(String msg) {
            errors.add(msg);
        }

        @Override
        public void AFSTokenInvail() {
        }
    }
}

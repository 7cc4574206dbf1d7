package com.evrarel.coinfree;

import com.blankj.utilcode.util.SPUtils;
import org.junit.Before;

/**
 * Each test starts with the backend stand-in running and nothing saved on the device (the app's
 * preferences outlive Robolectric's reset, since SPUtils keeps them in a static cache).
 */
public abstract class BaseUiTest {
    static {
        // Before anything in a test class can reach the app's network settings.
        TestBackend.get();
    }

    protected backend.BackendServer backend;

    @Before
    public void startClean() {
        backend = TestBackend.get();
        SPUtils.getInstance().clear();
    }
}

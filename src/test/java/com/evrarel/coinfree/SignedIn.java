package com.evrarel.coinfree;

import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.http.model.response.UserInfoEntity;
import com.evrarel.coinfree.utils.UserUtils;

/**
 * Signs a user in against the backend stand-in through the app's own calls and saves the user and
 * the account as the login screens do.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static UserInfoEntity as(String email) {
        HttpManager http = HttpManager.Companion.getInstance();
        http.sendEmail(email).blockingFirst();
        String code = TestBackend.get().lastCode(email);
        UserInfoEntity user = http.login(2, email, code, "", "", "").blockingFirst().getData();
        UserUtils.INSTANCE.saveUser(user);
        UserUtils.INSTANCE.saveAccountInfo(http.getAccountInfo().blockingFirst().getData());
        return user;
    }
}

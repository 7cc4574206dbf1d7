package com.evrarel.coinfree.base;

import android.content.Context;

/**
 * What every screen offers its presenter. A Java interface, so presenters can read the context as
 * mView.context while screens implement getContext().
 */
public interface BaseView {
    Context getContext();

    void dismissDialog();

    void showErrorMsg(String msg);

    /**
     * The server rejected the human-check (AFS) token: the screen asks for a new check.
     */
    void AFSTokenInvail();
}

/*
 * Builds a loading dialog whose message TextView is inflated and attached in the Builder's
 * constructor, so the message can be set before the first show and between shows.
 */
package com.evrarel.coinfree.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrarel.coinfree.R;

/**
 * 自定义加载圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        protected LoadingDialog loadingDailog;

        /**
         * These defaults are applied once in the constructor. The setters below change the dialog
         * directly and leave these fields unchanged.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        protected TextView msgText;

        public Builder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
            loadingDailog = new LoadingDialog(context, R.style.LoadingDialogStyle);// 创建自定义样式dialog
            msgText = (TextView) view.findViewById(R.id.tipTextView);
            loadingDailog.setContentView(view);// 设置布局
            loadingDailog.setCancelable(isCancelable);// 不可以用"返回键"取消
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
        }

        public Builder setCancelable(boolean cancel) {
            loadingDailog.setCancelable(cancel);
            return this;
        }

        public Builder setCancelOutside(boolean cancel) {
            loadingDailog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * Can be called again while the dialog is showing to change the message; show() on a
         * visible dialog just keeps it on screen.
         */
        public void show(String msg) {
            msgText.setText(msg);
            loadingDailog.show();
        }

        public boolean isShowing() {
            return loadingDailog.isShowing();
        }

        /**
         * cancel() fires any cancel listener and then dismisses the dialog.
         */
        public void cancel() {
            loadingDailog.cancel();
        }

    }

}

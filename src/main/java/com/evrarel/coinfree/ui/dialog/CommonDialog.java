/*
 * Shows a two-button confirmation dialog whose text, click listener and cancelability a Builder
 * stores in fields before showing. The first show() makes Android run onCreate, which inflates the
 * layout and finds the TextViews. show() then copies the stored strings into them and sizes the
 * window. A click on either button reports CLICK_POS_LEFT or CLICK_POS_RIGHT to the listener and
 * then dismisses the dialog.
 */
package com.evrarel.coinfree.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evrarel.coinfree.R;

public class CommonDialog extends Dialog {

    private String title;
    private String leftText;
    private String rightText;
    private String contentText;
    private OnButtonclickListener listener;

    public static final int CLICK_POS_LEFT = 0x0011;
    public static final int CLICK_POS_RIGHT = 0X0022;

    protected TextView tvTitle;
    protected TextView tvLeft;
    protected TextView tvRight;
    protected TextView tvContent;
    /**
     * Read only in onCreate, so a value set after the first show has no effect.
     */
    private boolean cancelable = true;


    public CommonDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView. The fully transparent
        // background leaves only the layout's own drawing visible.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_title);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvContent = findViewById(R.id.tv_content);

        tvLeft.setOnClickListener(clickListener);
        tvRight.setOnClickListener(clickListener);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the TextViews are non-null only after
        // this line. A null title or label shows as empty text.
        super.show();
        tvTitle.setText(title);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // With null or empty content, the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(contentText)){
            tvContent.setText(contentText);
            tvContent.setVisibility(View.VISIBLE);
        }

        // Dialog takes 81% of the screen width
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The cast truncates: on a 1080-pixel-wide screen, 1080 * 0.81 = 874.8 gives a width of
        // 874.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Both buttons share this listener. dismiss() runs after either click even when no listener is
     * set, and it also fires any OnDismissListener given to the Builder.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_right:
                    if (null != listener) listener.onClickButton(CLICK_POS_RIGHT);
                    break;
                case R.id.tv_left:
                    if (null != listener) listener.onClickButton(CLICK_POS_LEFT);
                    break;

            }
            dismiss();
        }
    };

    public interface OnButtonclickListener {
        void onClickButton(int pos);
    }

    /**
     * Creates the dialog at once and fills its fields; nothing reaches the views until show().
     * show() returns nothing, so the caller keeps no reference to the dialog.
     */
    public static class Builder {

        private CommonDialog dialog;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setLeftText(String leftText) {
            dialog.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            dialog.rightText = rightText;
            return this;
        }

        public Builder setContentText(String contentText) {
            dialog.contentText = contentText;
            return this;
        }

        public Builder setListener(OnButtonclickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener)
        {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public void show() {
            dialog.show();
        }

    }
}

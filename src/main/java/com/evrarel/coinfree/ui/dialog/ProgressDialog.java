/*
 * Shows a transparent, untitled dialog holding a horizontal progress bar that neither the back key
 * nor an outside touch can close. Callers push values through setProgress.
 */
package com.evrarel.coinfree.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.evrarel.coinfree.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class ProgressDialog extends Dialog {

    protected ZzHorizontalProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        progressBar = findViewById(R.id.progress_bar);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * progressBar is set in onCreate, which runs on the first show(), so call this only after
     * showing; before then it throws NullPointerException.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }

}

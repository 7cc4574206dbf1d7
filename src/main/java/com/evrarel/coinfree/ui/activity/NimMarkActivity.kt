/*
 * Edits a single text value that comes in and goes out through the "mark" intent extra. The
 * caller's value prefills the field, and btnNext returns the trimmed text with RESULT_OK. The back
 * button closes without calling setResult, so the caller gets Android's default cancelled result.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity

class NimMarkActivity : SimpleActivity() {

    override fun initEventAndData() {
        // A missing bundle or extra leaves mark null, so the field starts empty.
        val mark = intent.extras?.getString("mark")
        findViewById<AppCompatEditText>(R.id.et_mark).setText(mark)
    }

    @OnClick(R.id.iv_back, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.btnNext -> {
                val mark =
                    findViewById<AppCompatEditText>(R.id.et_mark).text.toString().trim()
                val intent = Intent()
                intent.putExtra("mark", mark)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t114)
    }

    override fun getLayout(): Int = R.layout.act_nim_mark

}

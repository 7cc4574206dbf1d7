/*
 * Base fragment that inflates the layout from getLayout, binds ButterKnife views once the view
 * exists and then hands off to initEventAndData for setup. onAttach stores the context as both
 * mContext and mActivity, so the host must be an Activity or the cast throws. Loading-dialog calls
 * go to the host only when it is a SimpleActivity; otherwise they do nothing.
 */
package com.evrarel.coinfree.ui.fragment.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity

abstract class SimpleFragment : Fragment() {

    private var mUnBinder: Unbinder? = null

    protected lateinit var mActivity: Activity

    protected lateinit var mContext: Context

    protected abstract fun getLayout(): Int


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mActivity = context as Activity
        this.mContext = context

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayout(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before initEventAndData so subclasses can use bound views there.
        mUnBinder = ButterKnife.bind(this, view)
        initEventAndData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bindings made in onViewCreated, so onViewCreated must have run for this
        // view.
        mUnBinder!!.unbind()
    }

    /**
     * 初始化事件、数据
     */
    protected abstract fun initEventAndData()

    @JvmOverloads
    fun showLoadingDialog(msg: String = getString(R.string.t_loading)) {
        if (activity is SimpleActivity) {
            (activity as SimpleActivity).showLoadingDialog(msg)
        }
    }

    fun dismisDialog() {
        if (activity is SimpleActivity) {
            (activity as SimpleActivity).dismisDialog()
        }
    }

}

/*
 * Shows the saved addresses as swipeable tabs. The tab strip is built from the R.array.chain
 * titles and is bound to a ViewPager holding three AddressListFragment pages. initEventAndData
 * sets up the navigator and the binding first. It then creates the fragments, passing each one its
 * page index as "pos" and the caller's "isFromTrans" flag. The back icon closes the screen, and
 * the next button opens AddressActivity.
 */
package com.evrarel.coinfree.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.FragmentAdapter2
import com.evrarel.coinfree.ui.fragment.AddressListFragment
import com.evrarel.coinfree.others.ColorTransitionPagerTitleView

import kotlinx.android.synthetic.main.act_address_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 地址列表
 */
class AddressListActivity : SimpleActivity() {
    /**
     * Filled once in initEventAndData and handed to FragmentAdapter2; list order is page order, so
     * index 0 here is the first tab.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Assigned at the start of initEventAndData, before the navigator adapter reads it in getCount
     * and getTitleView.
     */
    private lateinit var titles: Array<String>

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t109)
    }

    override fun getLayout(): Int = R.layout.act_address_list

    override fun initEventAndData() {
        // Tab count follows this array's length, while the pager always gets three fragments, so
        // the two stay aligned only while the array has three entries.
        titles = resources.getStringArray(R.array.chain)
        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))
        val navigator = CommonNavigator(this)
        // adjustMode makes the titles share the navigator width instead of scrolling.
        navigator.adjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(
                    context, 17, 15)
                simplePagerTitleView.normalColor = Color.parseColor("#A6ABB0")
                simplePagerTitleView.selectedColor = AppContext.getColor_(R.color.color3)
                simplePagerTitleView.text = titles[index]
                // Tapping a title moves the pager; the highlight then follows through the
                // ViewPagerHelper binding rather than being set here.
                simplePagerTitleView.setOnClickListener {
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Wrap-content mode sizes the underline to the title text width.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(AppContext.getColor_(R.color.color2))
                // A 2dp corner radius converted to pixels for the current screen density.
                indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = navigator
        // Forwards pager scroll and selection events to the indicator, so swipes also move the
        // underline and title colors.
        ViewPagerHelper.bind(magic_indicator, view_pager)
        // False when there are no extras or the key is missing.
        val isFromTrans = if (intent.extras != null) intent.extras!!.getBoolean("isFromTrans", false) else false
        val fragment1 = AddressListFragment()
        // Each fragment gets its own Bundle, so "pos" 0, 1 and 2 stay distinct per page.
        var bundle = Bundle()
        bundle.putBoolean("isFromTrans", isFromTrans)
        bundle.putInt("pos", 0)
        fragment1.arguments=bundle

        val fragment2 = AddressListFragment()
        bundle = Bundle()
        bundle.putBoolean("isFromTrans", isFromTrans)
        bundle.putInt("pos", 1)
        fragment2.arguments=bundle

        val fragment3 = AddressListFragment()
        bundle = Bundle()
        bundle.putBoolean("isFromTrans", isFromTrans)
        bundle.putInt("pos", 2)
        fragment3.arguments=bundle

        fragments.add(fragment1)
        fragments.add(fragment2)
        fragments.add(fragment3)
        // Keeps every page alive when swiping, so the fragments are not recreated.
        view_pager.offscreenPageLimit = 4
        view_pager.adapter = FragmentAdapter2(supportFragmentManager, fragments)
    }

    /**
     * Butter Knife wires both views to this handler; view.id picks the action.
     */
    @OnClick(R.id.iv_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> this.finishActivity()
            R.id.tv_next -> {
                val bundle = Bundle()
                // page_status 0 is read by AddressActivity.
                bundle.putInt("page_status", 0)
                ActivityUtils.startActivity(bundle, AddressActivity::class.java)
            }
        }
    }
}

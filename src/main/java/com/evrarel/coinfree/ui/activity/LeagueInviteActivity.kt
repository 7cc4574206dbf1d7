/*
 * Builds a two-tab screen: a MagicIndicator tab strip bound to a ViewPager that holds
 * InviteLeagueFragment and HallfameFragment. Tab titles come from R.array.league. The navigator
 * adapter makes one title view per entry, and tapping a title moves the pager to that index.
 * ViewPagerHelper.bind keeps the strip in step when the user swipes. Title i selects page i, so
 * the array entries and the fragment list share one order.
 */
package com.evrarel.coinfree.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.others.ColorTransitionPagerTitleView
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.FragmentAdapter
import com.evrarel.coinfree.ui.fragment.HallfameFragment
import com.evrarel.coinfree.ui.fragment.InviteLeagueFragment

import kotlinx.android.synthetic.main.act_open_record.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LeagueInviteActivity : SimpleActivity() {

    override fun getLayout(): Int = R.layout.act_open_record
    /**
     * Read by the adapter's getCount and getTitleView, so it is assigned before the adapter is set
     * on the indicator.
     */
    lateinit var titles: Array<String>
    /**
     * Filled once in initEventAndData; its order sets which page each tab index opens.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun initEventAndData() {
        titles = resources.getStringArray(R.array.league)
        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val simplePagerTitleView =
                    ColorTransitionPagerTitleView(
                        context,
                        18,
                        16
                    )
                // Unselected titles are gray and the selected one uses color3; the title view
                // itself handles the change between the two.
                simplePagerTitleView.setNormalColor(Color.parseColor("#A6ABB0"))
                simplePagerTitleView.setSelectedColor(AppContext.getColor_(R.color.color3))
                simplePagerTitleView.text = titles[index]

                // Tapping a title only sets the pager page; the indicator follows through the
                // binding made below.
                simplePagerTitleView.setOnClickListener {
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 40dp, with 2dp rounded
                // ends and color2, whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ConvertUtils.dp2px(40f).toFloat()
                indicator.setColors(AppContext.getColor_(R.color.color2))
                indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers go only between titles, not at the ends. A ColorDrawable with no color set
        // draws nothing, so each divider is just a 60dp gap.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(60f)
            }
        }
        // Bound after the navigator is set, so page changes drive the title colors and the
        // indicator line.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        fragments.add(InviteLeagueFragment())
        fragments.add(HallfameFragment())
        // With the limit equal to the page count, both fragments stay alive and are not rebuilt
        // when the user switches tabs.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t521)
        // The back arrow just closes this screen.
        iv_back.setOnClickListener { finishActivity() }
    }


}

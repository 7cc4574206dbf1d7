/*
 * Shows two record lists as swipeable tabs, picked by the optional "isBoxOpenRecord" extra: box
 * and award records, or two game-record pages. The titles come from a string array and drive a
 * MagicIndicator CommonNavigator; the fragments list feeds the ViewPager adapter. Tapping a title
 * moves the pager, and ViewPagerHelper moves the indicator when the user swipes. All of this is
 * built in initEventAndData, and the order matters: the navigator must be attached to the
 * indicator before its title container is changed.
 */
package com.evrarel.coinfree.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.others.ColorTransitionPagerTitleView
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.FragmentAdapter
import com.evrarel.coinfree.ui.fragment.AwardRecordFragment
import com.evrarel.coinfree.ui.fragment.BoxRecordFragment
import com.evrarel.coinfree.ui.fragment.GameRecordFragment

import kotlinx.android.synthetic.main.act_open_record.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RewardRecordActivity : SimpleActivity() {

    private val fragments = mutableListOf<Fragment>()
    private lateinit var titles: Array<String>

    override fun initEventAndData() {
        // If the extras are missing or have no such key, the value falls back to true, so box
        // records are the default view.
        val isBoxOpenRecord = intent.extras?.getBoolean("isBoxOpenRecord", true) ?: true
        if (isBoxOpenRecord) {
            titles = resources.getStringArray(R.array.record)
            fragments.add(BoxRecordFragment())
            fragments.add(AwardRecordFragment())
        } else {
            titles = resources.getStringArray(R.array.game_record)
            fragments.add(GameRecordFragment())
            // The second game page differs from the first only by the "pos" argument of 1; the
            // first page gets no arguments at all.
            fragments.add(GameRecordFragment().apply { arguments = Bundle().apply { putInt("pos", 1) } })
        }

        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))

        val commonNavigator = CommonNavigator(this)
        // This is the horizontal fraction of the navigator used as the pivot when it scrolls to
        // keep the selected title in view.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows the titles array, not the fragments list.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context, 18, 16)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#A6ABB0")
                colorTransitionPagerTitleView.selectedColor = AppContext.getColor_(R.color.color3)
                colorTransitionPagerTitleView.text = titles[index]
                // Each title view captures its own index, so a tap jumps the pager straight to the
                // matching page.
                colorTransitionPagerTitleView.setOnClickListener {
                    view_pager.setCurrentItem(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth below, here 40dp, whatever
                // the width of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ConvertUtils.dp2px(40f).toFloat()
                indicator.setColors(AppContext.getColor_(R.color.color2))
                indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return indicator
            }
        }

        magic_indicator.navigator = commonNavigator
        // CommonNavigator builds its title container when it is attached to the indicator, so this
        // read must follow the navigator assignment above.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A ColorDrawable with no color is transparent, so this divider is only an empty 60dp gap
        // between titles; without the width override it would take no space.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(60f)
            }
        }

        // This forwards pager scroll and selection events to the indicator, so swiping moves the
        // underline and changes the title colors.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // A limit of 2 keeps both pages loaded, so switching tabs does not rebuild either
        // fragment.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
    }

    override fun initTitle() {
        super.initTitle()
        // The back icon below closes the screen.
        tv_title.text = getString(R.string.t434)
        iv_back.setOnClickListener {
            finishActivity()
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_open_record
    }
}

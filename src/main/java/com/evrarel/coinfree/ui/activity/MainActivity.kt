/*
 * Hosts the four main pages in a ViewPager with a row of four tabs, or sends the user to
 * LoginActivity when no user is stored. Tab clicks and PagePosEvent messages from the EventBus
 * both go through setPosition, which highlights one tab and jumps to the matching page without
 * animation. The page listener then recolours the status bar. The activity registers with the
 * EventBus on start and unregisters in onDestroy, and it also starts update checks, permission
 * requests, rewarded-ad loading and FingerManager setup.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Build
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.PagePosEvent
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.FragmentAdapter
import com.evrarel.coinfree.ui.contract.MainContract
import com.evrarel.coinfree.ui.fragment.BoxShopFragment
import com.evrarel.coinfree.ui.fragment.EarnCoinFragment
import com.evrarel.coinfree.ui.fragment.PocketFragment
import com.evrarel.coinfree.ui.fragment.TaskFragment
import com.evrarel.coinfree.ui.presenter.MainPresenter
import com.evrarel.coinfree.utils.AdManager
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {

    /**
     * Only set in the logged-in branch of initEventAndData, so it stays uninitialised when the
     * user is sent to login.
     */
    private lateinit var mAdapter: FragmentAdapter
    private val fragments = mutableListOf<Fragment>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // Registered before the user check, so the unregister in onDestroy matches in both
        // branches.
        EventBus.getDefault().register(this)
        if (UserUtils.getUser() == null) {
            // This activity is not finished here. LoginActivity closes it through
            // finishAllActivitiesExceptNewest.
            ActivityUtils.startActivity(LoginActivity::class.java)
        } else {
            // List order fixes page indices 0 to 3, which setPosition and onPageSelected both rely
            // on.
            fragments.add(EarnCoinFragment())
            fragments.add(TaskFragment())
            fragments.add(BoxShopFragment())
            fragments.add(PocketFragment())
            mAdapter = FragmentAdapter(supportFragmentManager, fragments)
            view_pager.adapter = mAdapter
            // Highlights the first tab to match the ViewPager's starting page 0.
            tabGame.selected()
            // 翻页缓存
            view_pager.offscreenPageLimit = 3
            // Closes every other activity, such as LoginActivity, now that the main screen is set
            // up.
            ActivityUtils.finishAllActivitiesExceptNewest()
            mPresenter.checkUpdate()
            mPresenter.getPermission(this)
            AdManager.loadRewardedAd(mContext)
            FingerManager.getInstance().init()
            view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Status bar colour follows the page; setPosition changes pages without animation,
                // but this still fires when the page changes.
                override fun onPageSelected(position: Int) {
                    // Any position outside 0 to 3 leaves the status bar unchanged.
                    when (position) {
                        0 -> {
                            setStatusBar(R.color.white)
                        }

                        1 -> {
                            setStatusBar(R.color.tab_color_task)
                        }

                        2 -> {
                            setStatusBar(R.color.tab_color_shop)
                        }

                        3 -> {
                            setStatusBar(R.color.tab_color_pocket)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        }

    }

    override fun getLayout(): Int = R.layout.activity_main

    /**
     * The tabs map to pages as Game 0, Task 1, Shop 2 and Pocket 3, which differs from the order
     * the IDs are listed in.
     */
    @OnClick(R.id.tabGame, R.id.tabShop, R.id.tabTask, R.id.tabPocket)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tabGame -> {
                setPosition(0)
            }

            R.id.tabTask -> {
                setPosition(1)
            }

            R.id.tabShop -> {
                setPosition(2)
            }

            R.id.tabPocket -> {
                setPosition(3)
            }
        }
    }

    /**
     * Delivered on the main thread, so other screens can post a PagePosEvent from any thread to
     * switch tabs. A pos outside 0 to 3 is ignored by setPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PagePosEvent) {
        setPosition(event.pos)
    }

    override fun onBackPressed() {
        // super is not called, so a single back press does not close the activity, and exiting is
        // left to CommonUtils.
        CommonUtils.doubleClickExitApp(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each branch marks exactly one tab selected and clears the other three, then jumps without
     * animation. For example, pos 2 selects tabShop and shows BoxShopFragment.
     */
    private fun setPosition(pos: Int) {
        when (pos) {
            0 -> {
                tabGame.selected()
                tabTask.unSelected()
                tabShop.unSelected()
                tabPocket.unSelected()
                view_pager.setCurrentItem(0, false)
            }

            1 -> {
                tabGame.unSelected()
                tabTask.selected()
                tabShop.unSelected()
                tabPocket.unSelected()
                view_pager.setCurrentItem(1, false)
            }

            2 -> {
                tabGame.unSelected()
                tabTask.unSelected()
                tabShop.selected()
                tabPocket.unSelected()
                view_pager.setCurrentItem(2, false)
            }

            3 -> {
                tabGame.unSelected()
                tabTask.unSelected()
                tabShop.unSelected()
                tabPocket.selected()
                view_pager.setCurrentItem(3, false)
            }
        }
    }

    /**
     * Dark status-bar icons need API 23, so older devices get a black status bar and a different
     * navigation colour instead of the page colour.
     */
    private fun setStatusBar(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).navigationBarColor(R.color.white).autoDarkModeEnable(true)
                .statusBarColor(color).statusBarDarkFont(true).init()


        } else {
            ImmersionBar.with(this).navigationBarColor(R.color.color10).autoDarkModeEnable(true)
                .statusBarColor(R.color.black) .statusBarDarkFont(true).init()
        }

    }

}

/*
 * Hosts the main tabs in a view pager that only the tab bar, or a bus event, can switch. The tab
 * fragments and their count come from TabRegistry, which feeds both the pager adapter and the
 * offscreen limit. The tab layout is bound to the pager, and its change listener moves the pager,
 * so the two stay in step.
 */
package com.alvaza.chatroom.app.main

import android.view.LayoutInflater
import androidx.fragment.app.FragmentPagerAdapter
import com.alvaza.chatroom.app.core.Bus
import com.alvaza.chatroom.app.view.MainTabLayout
import chat.lib.app.common.base.BaseBindingActivity
import app.ui.binding.ActivityMainBinding
import app.chat.common.core.tab.TabRegistry
import shared.chat.client.app.utils.ImmersiveUtils

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    private val tabProvider = TabRegistry.provideTabs()

    override fun createBinding(inflater: LayoutInflater) = ActivityMainBinding.inflate(inflater)

    fun setupViewPager() = viewBinding.run {
        // Turning off swiping means pages change only through tab taps or the bus event below.
        viewPager.scrollEnable = false
        // With the limit equal to the tab count, every tab page stays alive instead of being
        // rebuilt on each switch.
        viewPager.offscreenPageLimit = tabProvider.count()

        // With this behavior only the visible fragment is resumed; the other kept pages stay at a
        // lower lifecycle state.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = tabProvider.getItem(position)
            override fun getCount() = tabProvider.count()
        }


        tabLayout.apply {
            setupWithViewPager(viewPager)
            initTabs(0)
            setOnTabChangeListener(object : MainTabLayout.OnTabChangeListener {
                override fun onTabChanged(fromPosition: Int, toPosition: Int) {
                    viewPager.setCurrentItem(toPosition, false)
                }
            })
        }

        // Switch to the requested tab when a tab change event is posted
        Bus.listenOn(this@MainActivity, "event_type_change_tab") {
            // Payloads that are not Int are ignored.
            if (it is Int) viewPager.currentItem = it
        }
    }

    override fun init() {
        ImmersiveUtils.setFullScreen(this)
        setupViewPager()
    }
}

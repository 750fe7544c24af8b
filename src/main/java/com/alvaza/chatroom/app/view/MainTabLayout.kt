/*
 * Lays out tabs in a row, each added view getting an equal width share (width 0, weight 1). A
 * tab's index is fixed as childCount when addTab runs, so tabs must be added in page order and not
 * removed. A tap that changes the selection calls select, then the listener with old and new
 * index; onPageSelected from the attached ViewPager only calls select. initTabs sets the start tab
 * without notifying the listener.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.chat.common.core.tab.TabRegistry
import com.citypackage.townsman.app.R

/**
 * Bottom tab bar: one equally wide tab view per page. A tap reports the change to the listener;
 * a page change made on the pager only moves the selection.
 */
open class MainTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnTabChangeListener {
        fun onTabChanged(fromPosition: Int, toPosition: Int)
    }

    private var listener: OnTabChangeListener? = null

    private var viewPager: ViewPager? = null

    /**
     * -1 means nothing selected yet, so the first tap reports from as -1.
     */
    private var current = -1

    init {
        orientation = HORIZONTAL
    }

    fun createTab(context: Context, index: Int): View {
        // Title and icon come from the registry entry at index; the colour state list can follow
        // isSelected, which select sets.
        val tab = TabRegistry.provideTabs().getTab(index)
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setText(tab.title)
            setTextColor(context.resources.getColorStateList(R.color.main_tab_text, null))
            // The icon is drawn above the text.
            setCompoundDrawablesWithIntrinsicBounds(0, tab.icon, 0, 0)
        }
    }

    fun addTab(tab: View) {
        val index = childCount
        tab.setOnClickListener {
            if (index != current) {
                val from = current
                select(index)
                listener?.onTabChanged(from, index)
            }
        }
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
    }

    fun initTabs(index: Int) {
        select(index)
        // Moves the pager without animation, and only after setupWithViewPager; before that only
        // the tabs change.
        viewPager?.setCurrentItem(index, false)
    }

    fun setOnTabChangeListener(listener: OnTabChangeListener?) {
        this.listener = listener
    }

    /**
     * Never notifies the listener; only updates current and each child's selected state.
     */
    private fun select(index: Int) {
        current = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }
}

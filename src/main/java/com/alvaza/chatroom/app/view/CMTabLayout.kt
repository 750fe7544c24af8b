/*
 * Tab layout that fills itself at construction with one tab per entry of
 * TabRegistry.provideTabs(), each created by index in order.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import app.chat.common.core.tab.TabRegistry

class CMTabLayout : MainTabLayout {

    constructor(context: Context, attrSet: AttributeSet?) : super(context, attrSet) {
        TabRegistry.provideTabs().apply {
            for (i in 0 until count()) {
                addTab(createTab(context, i))
            }
        }
    }

}

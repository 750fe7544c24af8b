/*
 * Tests of the main screen's tabs, pages and Bus-driven tab switching, with a StandInServer
 * started per test and its address set in app.base.url before any screen is built. main builds
 * each screen through a controller that down later destroys, and small extension helpers read the
 * pager, the tab row, the page fragments and which tabs are selected.
 * busIgnoresNonIntAndDestroyedScreens relies on destroying a screen to stop it reacting to later
 * posts.
 */
package mainscreen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.profile.ProfileFragment
import app.ranking.RankingListFragment
import app.session.SessionFragment
import com.alvaza.chatroom.app.core.Bus
import com.alvaza.chatroom.app.main.MainActivity
import com.alvaza.chatroom.app.main.family.FamilyChatActivity
import com.alvaza.chatroom.app.main.local.LocalChatActivity
import com.alvaza.chatroom.app.main.profile.setting.SettingFragment
import com.citypackage.townsman.app.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var server: StandInServer
    /**
     * Every MainActivity controller built by main; down destroys those still alive.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before fun up() {
        server = StandInServer(0).start()
        System.setProperty("app.base.url", server.baseUrl())
    }

    // Bus is app-wide: destroying the screens drops their listeners before the next test.
    @After fun down() {
        // Screens a test already destroyed are skipped, so each controller is driven down once.
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
    private fun MainActivity.pager() = requireViewById<ViewPager>(R.id.view_pager)
    private fun MainActivity.tabs() = requireViewById<ViewGroup>(R.id.tab_layout)
    /**
     * Finds the page fragment by its "android:switcher:<pager id>:<position>" tag; null when no
     * fragment with that tag exists.
     */
    private fun MainActivity.page(i: Int) = supportFragmentManager.findFragmentByTag("android:switcher:${pager().id}:$i")
    /**
     * Indices of the tab views whose selected flag is set; the tests expect exactly one.
     */
    private fun MainActivity.selected() = (0 until tabs().childCount).filter { tabs().getChildAt(it).isSelected }

    /**
     * All four page fragments must exist right after setup, in the same order as the tab labels.
     */
    @Test fun showsFourTabsInRegistryOrder() {
        val a = main()
        assertEquals(listOf("消息", "排行榜", "我的", "设置"),
            (0 until a.tabs().childCount).map { (a.tabs().getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf(SessionFragment::class.java, RankingListFragment::class.java,
            ProfileFragment::class.java, SettingFragment::class.java), (0..3).map { a.page(it)?.javaClass })
        assertEquals(0, a.pager().currentItem)
        assertEquals(listOf(0), a.selected())
    }

    @Test fun tabTapSwitchesPage() {
        val a = main()
        a.tabs().getChildAt(2).performClick()
        assertEquals(2, a.pager().currentItem)
        assertEquals(listOf(2), a.selected())
    }

    @Test fun busEventSwitchesPage() {
        val a = main()
        // The post is followed by a looper drain before the pager is read.
        Bus.post("event_type_change_tab", 3)
        ShadowLooper.idleMainLooper()
        assertEquals(3, a.pager().currentItem)
        assertEquals(listOf(3), a.selected())
    }

    @Test fun sessionItemsOpenTheirChats() {
        val a = main()
        val view = a.page(0)!!.requireView()
        view.requireViewById<View>(R.id.view_family_item).performClick()
        val family = shadowOf(a).nextStartedActivity
        assertEquals(FamilyChatActivity::class.java.name, family.component?.className)
        assertEquals(a.getString(R.string.session_family_title), family.getStringExtra("title_text"))
        view.requireViewById<View>(R.id.view_local_item).performClick()
        assertEquals(LocalChatActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    /**
     * A String payload "2" leaves the first screen on page 0; after that screen is destroyed, a
     * post of 1 moves only the new screen, and the destroyed one stays on 0.
     */
    @Test fun busIgnoresNonIntAndDestroyedScreens() {
        val first = main()
        Bus.post("event_type_change_tab", "2")
        assertEquals(0, first.pager().currentItem)
        started.single().pause().stop().destroy()
        val second = main()
        Bus.post("event_type_change_tab", 1)
        assertEquals(1, second.pager().currentItem)
        assertEquals(0, first.pager().currentItem)
    }
}

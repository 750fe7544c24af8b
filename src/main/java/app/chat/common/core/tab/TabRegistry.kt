package app.chat.common.core.tab

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.profile.ProfileFragment
import app.ranking.RankingListFragment
import app.session.SessionFragment
import com.alvaza.chatroom.app.main.profile.setting.SettingFragment
import com.citypackage.townsman.app.R

/**
 * The main screen's tabs in display order. The tab bar and the pager both read this one list.
 */
object TabRegistry {

    class Tab(@StringRes val title: Int, @DrawableRes val icon: Int, val create: () -> Fragment)

    class TabProvider(private val tabs: List<Tab>) {
        fun count() = tabs.size

        // Each call builds a new fragment; the pager adapter calls it once per page.
        fun getItem(position: Int) = tabs[position].create()

        fun getTab(position: Int) = tabs[position]
    }

    private val provider = TabProvider(
        listOf(
            Tab(R.string.tab_session, R.drawable.ic_tab_session) { SessionFragment() },
            Tab(R.string.tab_ranking, R.drawable.ic_tab_ranking) { RankingListFragment() },
            Tab(R.string.tab_profile, R.drawable.ic_tab_profile) { ProfileFragment() },
            Tab(R.string.tab_setting, R.drawable.ic_tab_setting) { SettingFragment() }
        )
    )

    fun provideTabs() = provider
}

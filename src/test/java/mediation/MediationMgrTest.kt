/*
 * Tests of the mediation manager's ad lifecycle: configuration from JSON, async requests, showing
 * into a view or a page, releasing, and the callbacks in between. setUp builds an activity, takes
 * the manager from CMMediationFactory and registers one listener that appends each callback as a
 * short string to events, so a test can compare the whole sequence at once. Requests complete on
 * the main looper, so tests call idle before reading the outcome. tearDown removes the listener
 * and turns ads back on.
 */
package mediation

import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import cm.tt.cmmediationchina.core.`in`.IMediationMgrListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The ad-mediation manager, as callers get it from the factory, on the stand-in "stub" platform. */
@RunWith(RobolectricTestRunner::class)
class MediationMgrTest {
    /**
     * Callbacks in arrival order, each "kind:adKey", with the error code added for failures.
     */
    private val events = mutableListOf<String>()
    private val listener = object : IMediationMgrListener {
        override fun onAdLoaded(config: IMediationConfig, extra: Any?) { events += "loaded:${config.adKey}" }
        override fun onAdFailed(config: IMediationConfig, errCode: Int, extra: Any?) { events += "failed:${config.adKey}:$errCode" }
        override fun onAdImpression(config: IMediationConfig, extra: Any?) { events += "impression:${config.adKey}" }
        override fun onAdReward(config: IMediationConfig, extra: Any?) { events += "reward:${config.adKey}" }
        override fun onAdClosed(config: IMediationConfig, extra: Any?) { events += "closed:${config.adKey}" }
    }
    private lateinit var activity: ComponentActivity
    private lateinit var mgr: IMediationMgr

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The listener is bound to the activity built above.
        mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
        mgr.addListener(activity, listener)
    }

    @After
    fun tearDown() {
        // Ads are turned back on because a test can switch them off with setAdEnable(false).
        mgr.removeListener(listener)
        mgr.setAdEnable(true)
    }

    /**
     * Builds one row as a JSON array with a column per id on the "stub" platform, e.g. row("a",
     * "b") gives two columns; in these tests ids starting with nofill fail and ids starting with
     * fill load.
     */
    private fun row(vararg ids: String, type: String = "native") =
        ids.joinToString(",", "[", "]") { """{"platform":"stub","type":"$type","id":"$it"}""" }

    private fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Trace: row 0 (nofill_1) fails and the request falls through to row 1 (fill_1), giving one
     * loaded event. Showing puts a TextView reading "AD fill_1" in the container, the impression
     * follows after idle, the shown ad no longer counts as loaded, and releasing empties the
     * container. The "ids" entry is not taken as an ad config, and every call on an unknown key
     * returns false.
     */
    @Test
    fun failedFirstRowFallsThroughThenShowsAndReleases() {
        val key = "home_native"
        assertTrue(mgr.addAdConfig(JSONObject("""{"ids":{},"$key":{"items":[${row("nofill_1")},${row("fill_1")}],
            "preferred":[1],"request_scenes":["home"],"impression_limit":5}}""")))
        assertFalse(mgr.hasConfig("ids"))
        assertTrue(mgr.requestAdAsync(key, "home"))
        assertTrue(mgr.isAdLoading(key))
        idle()
        assertEquals(listOf("loaded:$key"), events)
        assertTrue(mgr.isAdLoaded(key))
        assertFalse(mgr.isAdLoading(key))

        val container = FrameLayout(activity)
        assertTrue(mgr.showAdView(key, container))
        assertEquals("AD fill_1", (container.getChildAt(0) as TextView).text.toString())
        idle()
        assertEquals(listOf("loaded:$key", "impression:$key"), events)
        assertFalse(mgr.isAdLoaded(key))
        assertTrue(mgr.releaseAd(key))
        assertEquals(0, container.childCount)

        assertFalse(mgr.requestAdAsync("unknown", "home"))
        assertFalse(mgr.isAdLoaded("unknown"))
        assertFalse(mgr.showAdView("unknown", container))
        assertFalse(mgr.releaseAd("unknown"))
    }

    /**
     * show_scenes gates showAdPage: showing in "home" is refused and the ad stays cached; showing
     * in "pause" opens a dialog, and dismissing it yields impression, reward and closed in that
     * order.
     */
    @Test
    fun rewardedPageShowsOnlyInItsSceneAndReportsRewardAndClose() {
        mgr.addAdConfig(JSONObject("""{"pause":{"items":[${row("fill_v", type = "rewarded_video")}],"show_scenes":["pause"]}}"""))
        assertTrue(mgr.requestAdAsync("pause", "any", 300, 0))
        idle()
        assertFalse(mgr.showAdPage(activity, "pause", "home"))
        assertTrue(mgr.isAdLoaded("pause"))
        assertTrue(mgr.showAdPage(activity, "pause", "pause"))
        assertEquals("pause", mgr.currentPageAdKey)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        idle()
        assertEquals(listOf("loaded:pause", "impression:pause", "reward:pause", "closed:pause"), events)
    }

    /**
     * With both rows failing, one failed event with code -1 is reported and the key is neither
     * loaded nor loading. A request while ads are disabled returns false; once enabled again, row
     * 0 of "pair" loads fill_a and the container shows it.
     */
    @Test
    fun rowOutcomes_allRowsFailReportsFailure_oneColumnLoadedEndsTheRound() {
        mgr.addAdConfig(JSONObject("""{"none":{"items":[${row("nofill_a")},${row("nofill_b")}]},
            "pair":{"items":[${row("fill_a", "nofill_c")},${row("fill_b")}]}}"""))
        assertTrue(mgr.requestAdAsync("none", "s", 300, 0))
        idle()
        assertEquals(listOf("failed:none:-1"), events)
        assertFalse(mgr.isAdLoaded("none"))
        assertFalse(mgr.isAdLoading("none"))

        events.clear()
        mgr.setAdEnable(false)
        assertFalse(mgr.requestAdAsync("pair", "s", 300, 0))
        mgr.setAdEnable(true)
        assertTrue(mgr.requestAdAsync("pair", "s", 300, 0))
        idle()
        // both columns of row 0 answered, one notice, row 1 never requested
        assertEquals(listOf("loaded:pair"), events)
        val container = FrameLayout(activity)
        assertTrue(mgr.showAdView("pair", container))
        assertEquals("AD fill_a", (container.getChildAt(0) as TextView).text.toString())
        assertFalse(mgr.isAdLoaded("pair"))
    }

    /**
     * request_scenes refuses a request from "other", and a second request is refused while the
     * first is still loading and again once a preferred ad is cached. impression_limit 1 lets one
     * show through; the second is refused, adds no view, and keeps the ad cached.
     */
    @Test
    fun requestAndShowRefusals_sceneLoadingPreferredAndImpressionLimit() {
        val key = "lim"
        mgr.addAdConfig(JSONObject("""{"$key":{"items":[${row("fill_x", "fill_y")}],"request_scenes":["home"],"impression_limit":1}}"""))
        assertFalse(mgr.requestAdAsync(key, "other", 300, 0))
        assertFalse(mgr.isAdLoading(key))
        assertTrue(mgr.requestAdAsync(key, "home", 300, 0))
        assertFalse(mgr.requestAdAsync(key, "home", 300, 0)) // still loading
        idle()
        assertEquals(listOf("loaded:$key"), events)
        assertTrue(mgr.isPreferredAdLoaded(key))
        assertFalse(mgr.requestAdAsync(key, "home", 300, 0)) // a preferred ad is cached

        val container = FrameLayout(activity)
        assertTrue(mgr.showAdView(key, container))
        assertFalse(mgr.showAdView(key, container)) // limit of 1 impression reached
        assertEquals(1, container.childCount)
        assertTrue(mgr.isAdLoaded(key)) // the refused ad stays cached
    }
}

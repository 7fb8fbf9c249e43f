/*
 * Robolectric tests of the moment detail screen. Before each test a user logs in and the server's
 * moment list is fetched. The first row of the main screen's feed is then tapped, and
 * DynamicDetailActivity is built from the intent that tap started. The tests check the shown
 * details, the like toggle and where each listener call leads.
 */
package com.talbevia.live

import android.app.AlertDialog
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.ImgWatchAble
import com.galmeto.base.bean.MomentModel
import com.talbevia.live.activity.main.MainActivity
import com.talbevia.live.activity.main.dynamic.DynamicDetailActivity
import com.talbevia.live.activity.main.dynamic.adapter.CreateDynamicAdapter
import kotlinx.android.synthetic.main.activity_main.mainPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentsTest {
    private var uid = 0
    private lateinit var moment: MomentModel
    private lateinit var screen: DynamicDetailActivity

    @Before
    fun openFirstMoment() {
        uid = login()
        val moments = post<ArrayList<MomentModel>>("moment/list", "uid", uid).also { moment = it[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 1 of the main pager is the feed fragment, whose view is the RecyclerView itself.
        val feed = (main.mainPager.adapter as CommonPagerAdapter).getItem(1).view as RecyclerView
        // Rows appear once the feed's load answers, and tapping the first opens its detail.
        await { feed.getChildAt(0) }.performClick()
        // The feed shows every moment the server lists for this user.
        assertEquals(moments.size, feed.adapter!!.itemCount)
        val opened = shadowOf(main).nextStartedActivity
        screen = Robolectric.buildActivity(DynamicDetailActivity::class.java, opened).setup().get()
        assertEquals(screen.componentName, opened.component)
    }

    @Test
    fun detailShowsMomentUntilBack() {
        assertEquals(listOf(moment.nickname, moment.content, "${moment.like_num}"),
            listOf(R.id.tvNickName, R.id.tvContent, R.id.tvLike).map { screen.findViewById<TextView>(it).text })
        screen.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(screen.isFinishing)
        // Opened with no moment in its intent, the detail screen finishes at once.
        assertTrue(Robolectric.buildActivity(DynamicDetailActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun likingTwiceReturnsToFirstState() {
        val like = screen.findViewById<TextView>(R.id.tvLike)
        for (n in listOf(1, 0)) {
            like.performClick()
            await { like.takeIf { it.isSelected == (n == 1) } }
            assertEquals("${moment.like_num + n}", like.text)
        }
    }

    @Test
    fun clicksRouteReportAndCopy() {
        screen.findViewById<View>(R.id.civAvatar).performClick()
        val home = await { shadowOf(screen).nextStartedActivity }
        assertEquals(listOf(moment.uid.toInt(), 0), listOf(home.getIntExtra("uid", -1), home.getIntExtra("type", -1)))
        var hooked = false
        // A second listener, built with a hook, to check that onAfterLongPress runs.
        val listener = CreateDynamicAdapter.createClickListener(screen, screen.lifecycle, screen.viewModel, screen.supportFM) { hooked = true }
        listener.onImageDetail(arrayListOf(ImgWatchAble("a")))
        val album = await { shadowOf(screen).nextStartedActivity }
        // The album intent has to carry the images under img_lists and position 1.
        assertEquals(listOf("a", 1), listOf(album.getParcelableArrayListExtra<ImgWatchAble>("img_lists")!![0].url, album.getIntExtra("position", 0)))
        listener.onReportClick()
        val dialog = await { (screen.supportFM.findFragmentByTag("ItemChatListDialog") as DialogFragment?)?.dialog }
        // Picks the first reason, then waits until the server's report list holds it for this uid.
        shadowOf(dialog as AlertDialog).clickOnItem(0)
        await { post<JSONArray>("moment/reports").takeIf { mapOf("uid" to "$uid", "reason" to "色情低俗内容") in it } }
        listener.onLongCopy("x")
        val clip = screen.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The copy goes to the clipboard labeled dynamic_content.
        assertEquals(listOf("dynamic_content", "x"), listOf(clip.description.label, clip.getItemAt(0).text))
        // The hook must have run by the end of these calls.
        assertTrue(hooked)
    }
}

/*
 * Starts MainActivity against the store server and walks its pager pages. It covers the feed with
 * its rows, tag and special-content previews, the free and paid theme lists with their filter
 * dialog, fonts, live wallpapers with and without a gyroscope, wallpaper search, quick-content
 * links and each page's filter button. Helpers idle the main looper in short steps so background
 * work can finish, and they read shown text recursively out of view trees. They also scroll
 * RecyclerViews position by position, because only laid-out rows have views. Pages are found in
 * the fragment manager once their views exist and are selected through SectionedPagerAdapter.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.app.Dialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.QuickContentViewActivity
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontSearchDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpaperSearchDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.PreviewThemesBottomDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.SearchPixabayDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemesSearchDialog
import com.zenveza.gmanrainy.emuithemestore.fragments.BaseFragment.Companion.FilterButtonType
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.FreeThemesFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.PaidThemesFragment
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

/**
 * The main screen's pages from the app's start against the store server stand-in. Theme items show in the
 * simple card style (a user setting), the one that writes each theme's title as text.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class MainPagesTest {
    /**
     * Runs before each test. The three filters are shared objects that a previous test's search
     * would leave set, so they are cleared for every test.
     */
    @Before
    fun setUp() {
        StoreServerStandIn.await()
        AppPrefs.get(RuntimeEnvironment.getApplication()).uiStyle = 1
        Filters.FontsFilter.clearFilter()
        Filters.LiveWallpapersFilter.clearFilter()
        Filters.WallpapersFilter.clearFilter()
    }

    /**
     * Polls done against a 60-second deadline, idling the main looper 100 ms and sleeping 100 ms
     * between checks so both posted main-thread work and background threads progress; a timeout
     * fails with the given label.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    /**
     * Collects the text of every shown TextView in depth-first order; a view hidden itself or
     * through a parent contributes nothing, and null gives an empty list.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text exactly,
     * returning null when there is none.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Scrolls [rows] until a shown TextView with [text] that passes [accept] appears. */
    private fun rowText(rows: RecyclerView, text: String, accept: (TextView) -> Boolean = { true }): TextView? {
        // Scrolls to each adapter position in turn and searches the rows laid out after a short
        // idle, returning at the first match; a null adapter gives zero positions and null.
        for (position in 0 until (rows.adapter?.itemCount ?: 0)) {
            rows.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            textView(rows, text)?.takeIf(accept)?.let { return it }
        }
        return null
    }

    /** Every view with [id] in the bound rows, scrolling through them. */
    private fun rowViews(rows: RecyclerView, id: Int): List<View> = (0 until (rows.adapter?.itemCount ?: 0)).flatMap { position ->
        rows.scrollToPosition(position)
        // A row that stays laid out across several positions is collected again each time, so the
        // result can hold duplicates; callers only test any.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<View>(id) }
    }

    /**
     * Leaves the page's list scrolled to the matched row, or to its end when nothing matched.
     */
    private fun Fragment.shows(text: String) = rowText(requireView().findViewById(R.id.recyclerview), text) != null

    /**
     * setup() runs the activity through create, start and resume and makes its window visible.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private inline fun <reified T : BaseFragment> MainActivity.page(): T {
        // Pages are created by the pager after the activity starts, so this waits for a fragment
        // of type T that already has a view; the lookup below then finds the first fragment of
        // that type.
        waitFor("page ${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    private fun MainActivity.select(page: BaseFragment) {
        val adapter = binding.appBarMain.viewPager.adapter as SectionedPagerAdapter
        // Finds the page's position by identity and jumps there without smooth scrolling, so no
        // animation stays pending; first throws if the page is not in the adapter.
        binding.appBarMain.viewPager.setCurrentItem((0 until adapter.fragmentsCount).first { adapter.getFragment(it) === page }, false)
        ShadowLooper.idleMainLooper()
    }

    /** Selects [page] in the pager and taps the filter button. */
    private fun MainActivity.tapFab(page: BaseFragment) {
        select(page)
        // The button is reached through the binding rather than by its text, since each page gives
        // it a different label.
        binding.appBarMain.filterExtendedFloatingActionButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The cast is unchecked at the call site's type, so a different dialog fails with a
     * ClassCastException.
     */
    private inline fun <reified T : Dialog> latestDialog(): T = ShadowDialog.getLatestDialog() as T

    /**
     * single() fails if no preview is open or more than one is.
     */
    private fun previewDialog(fragments: List<Fragment>) =
        fragments.filterIsInstance<PreviewThemesBottomDialog>().single()

    @Test
    fun feedRowsShowAndTheirTitlesOpenThePreview() {
        val activity = start()
        val feed = activity.page<FeedFragment>()
        val rows = feed.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Icons appears once the latest content has loaded, and only then are the three row titles
        // checked.
        waitFor("latest content") { textView(rows, "Icons") != null }
        for (title in listOf("Free themes", "Paid themes", "Live wallpapers")) assertNotNull(title, textView(rows, title))
        var latest: View = textView(rows, "Free themes")!!
        // Walks up from the title text to the nearest ancestor that has a click listener, which is
        // the view that switches pages.
        while (!latest.hasOnClickListeners()) latest = latest.parent as View
        latest.performClick()
        ShadowLooper.idleMainLooper()
        val pager = activity.binding.appBarMain.viewPager
        // The click must have moved the pager to the free-themes page.
        assertTrue((pager.adapter as SectionedPagerAdapter).getFragment(pager.currentItem) is FreeThemesFragment)
        // Returns to the feed before its rows are scrolled again.
        activity.select(feed)
        assertNotNull(rowText(rows, "Best live wallpapers"))
        var tag: View = rowText(rows, "Dark")!!
        // Climbs to the row that is a direct child of the list, because the tag row reacts to
        // touch events rather than clicks.
        while (tag.parent !is RecyclerView) tag = tag.parent as View
        val now = SystemClock.uptimeMillis()
        val touch = shadowOf(tag).onTouchListener
        // A DOWN and an UP at the same time and point are fed straight to the row's touch listener
        // as a tap.
        touch.onTouch(tag, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        touch.onTouch(tag, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor("tag preview") { feed.childFragmentManager.fragments.any { it is PreviewThemesBottomDialog } }
        val tagPreview = previewDialog(feed.childFragmentManager.fragments)
        // The preview must list the tag with Night Sky, and the next line checks that Green
        // Leaves, lacking the Dark tag, is absent.
        waitFor("themes tagged Dark") { texts(tagPreview.requireDialog().window!!.decorView).containsAll(listOf("Dark", "Night Sky")) }
        assertFalse("Green Leaves" in texts(tagPreview.requireDialog().window!!.decorView))
        tagPreview.dismiss()

        // The accept filter picks the clickable Latest updates title and skips any shown text with
        // the same words that has no listener.
        rowText(rows, "Latest updates") { it.hasOnClickListeners() }!!.performClick()
        // This preview is hosted by the activity's fragment manager, unlike the tag preview, which
        // lives in the feed's child manager.
        waitFor("latest updates preview") { activity.supportFragmentManager.fragments.any { it is PreviewThemesBottomDialog } }
        val preview = previewDialog(activity.supportFragmentManager.fragments)
        val sheet = preview.requireDialog().window!!.decorView.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("latest updates") { "Latest updates" in texts(sheet) && rowText(sheet, "Night Sky") != null }
        // a theme in the sheet opens its info dialog
        var row: View = rowText(sheet, "Night Sky")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // row is Night Sky's row, so findViewById finds that row's more button and no other.
        row.findViewById<View>(R.id.alert_more_button).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog() is ThemeInfoDialog)
    }

    @Test
    fun feedScrollsToSalesBestSpecialAndBonusRows() {
        val activity = start()
        val feed = activity.page<FeedFragment>()
        val rows = feed.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for any item before the loops below scroll through the adapter.
        waitFor("feed") { rows.adapter!!.itemCount > 0 }
        for (title in listOf("Best", "Sales", "Bonus themes")) assertNotNull(title, rowText(rows, title))
        // the special-content page opens the themes it names
        var page: View = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            // firstNotNullOf throws if no position lays out the special page's top image.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rows.findViewById<View>(R.id.top_image_simple_drawee_view)
        }
        // Climbs from the image to the ancestor that handles the click.
        while (!page.hasOnClickListeners()) page = page.parent as View
        page.performClick()
        waitFor("special content") { feed.childFragmentManager.fragments.any { it is PreviewThemesBottomDialog } }
        val special = previewDialog(feed.childFragmentManager.fragments)
        // The special page must show its heading and the two themes it names, and Green Leaves
        // must be absent.
        waitFor("special themes") { texts(special.requireDialog().window!!.decorView).containsAll(listOf("Editor's choice", "Night Sky", "Round Icons")) }
        assertFalse("Green Leaves" in texts(special.requireDialog().window!!.decorView))
    }

    @Test
    fun themesPagesLoadAndTheFilterReloadsWithTheQuery() {
        val activity = start()
        val free = activity.page<FreeThemesFragment>()
        val paid = activity.page<PaidThemesFragment>()
        // The free page is selected first so that its rows are bound.
        activity.select(free)
        waitFor("free themes") { free.shows("Night Sky") }
        // no theme of the seed has another version, so no card offers one
        assertFalse(rowViews(free.requireView().findViewById(R.id.recyclerview), R.id.additionalVersionImageButton).any { it.isShown })
        activity.select(paid)
        waitFor("paid themes") { paid.shows("Green Leaves") && paid.shows("Golden Hour") }
        // Night Sky appears only in the free list, so the paid list must not show it.
        assertFalse(paid.shows("Night Sky"))

        activity.tapFab(paid)
        // apply acts on the ThemesSearchDialog that tapFab opened: the query is typed and applied,
        // which reloads the paid page.
        latestDialog<ThemesSearchDialog>().apply {
            findViewById<EditText>(R.id.search_request_edittext).setText("Golden")
            findViewById<View>(R.id.apply_button).performClick()
        }
        // Both halves are needed: the match shows and the other paid theme has gone.
        waitFor("filtered") { paid.shows("Golden Hour") && !paid.shows("Green Leaves") }

        activity.tapFab(paid)
        latestDialog<ThemesSearchDialog>().apply {
            findViewById<EditText>(R.id.search_request_edittext).setText("no such theme")
            findViewById<View>(R.id.apply_button).performClick()
        }
        // An empty result shows the Nothing found text on the page instead of rows.
        waitFor("nothing found") { "Nothing found" in texts(paid.view) }
        assertFalse("Golden Hour" in texts(paid.view))

        // the dialog's reset puts the page's filter back to its defaults, newest uploads first
        activity.tapFab(paid)
        latestDialog<ThemesSearchDialog>().findViewById<View>(R.id.reset_button).performClick()
        // Compared through toString, since the page's filter and a fresh default are separate
        // instances.
        assertEquals(Filters.ThemesFilter().toString(), paid.filter.toString())
    }

    @Test
    fun fontsPageLoadsAndTheSearchReloads() {
        val activity = start()
        val fonts = activity.page<FontsFragment>()
        // Both fonts must be listed before the search runs.
        waitFor("fonts") { texts(fonts.view).containsAll(listOf("Sans Regular", "Sans Bold")) }
        activity.tapFab(fonts)
        latestDialog<FontSearchDialog>().apply {
            findViewById<EditText>(R.id.query_edittext).setText("Bold")
            findViewById<View>(R.id.ok_button).performClick()
        }
        // The query Bold keeps Sans Bold and drops Sans Regular.
        waitFor("searched fonts") { texts(fonts.view).let { "Sans Bold" in it && "Sans Regular" !in it } }
    }

    @Test
    fun liveWallpapersPageWithoutGyroscopeSaysUnsupported() {
        val live = start().page<LiveWallpapersFragment>()
        // Robolectric's SensorManager lists no gyroscope unless one is added, so the page shows
        // the unsupported text and no wallpapers.
        waitFor("unsupported") { "Live wallpapers are not supported on this device" in texts(live.view) }
        assertFalse("Ocean" in texts(live.view))
    }

    @Test
    fun liveWallpapersPageWithGyroscopeListsAndSearches() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // The gyroscope is added before the activity starts, since the page checks for it when it
        // loads.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val activity = start()
        val live = activity.page<LiveWallpapersFragment>()
        waitFor("live wallpapers") { texts(live.view).containsAll(listOf("Mountains", "Ocean")) }
        activity.tapFab(live)
        latestDialog<LiveWallpaperSearchDialog>().apply {
            findViewById<EditText>(R.id.query_edittext).setText("Ocean")
            findViewById<View>(R.id.ok_button).performClick()
        }
        waitFor("searched live wallpapers") { texts(live.view).let { "Ocean" in it && "Mountains" !in it } }
    }

    @Test
    fun wallpaperSearchRequestsOnceAndCarriesTheNewFilters() {
        val activity = start()
        val wallpapers = activity.page<PixabayFragment>()
        val grid = wallpapers.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The first request returns six wallpapers.
        waitFor("wallpapers") { grid.adapter!!.itemCount == 6 }
        // Ten more rounds of idling and sleeping give a second start request time to add items, so
        // a count still at 6 shows only one was made.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        assertEquals("one request at start", 6, grid.adapter!!.itemCount)

        activity.tapFab(wallpapers)
        latestDialog<SearchPixabayDialog>().apply {
            findViewById<EditText>(R.id.search_query_edittext).setText("forest sea")
            // Segment labels are found by their text within each segmented control.
            textView(findViewById(R.id.segmented_control_category), "Nature")!!.performClick()
            textView(findViewById(R.id.segmented_control_orientation), "Vertical")!!.performClick()
            // The dialog is closed with cancel_button, and the check below expects the query,
            // category and orientation to take effect anyway.
            findViewById<View>(R.id.cancel_button).performClick()
        }
        // "forest sea" alone finds 2; with category nature and vertical only the forest stays
        waitFor("filtered wallpapers") { grid.adapter!!.itemCount == 1 }

        activity.tapFab(wallpapers)
        latestDialog<SearchPixabayDialog>().apply {
            // The query is cleared while the category and orientation are left as chosen before.
            findViewById<EditText>(R.id.search_query_edittext).setText("")
            findViewById<View>(R.id.cancel_button).performClick()
        }
        // the category and orientation stay: nature and vertical give 2 of the 6
        waitFor("wallpapers without query") { grid.adapter!!.itemCount == 2 }
    }

    @Test
    fun tagOrDesignerTapOpensQuickContentViewAndChangeTabDoesNot() {
        val activity = start()
        val fonts = activity.page<FontsFragment>()
        val paid = activity.page<PaidThemesFragment>()
        fun startedQuickViews() = generateSequence { shadowOf(activity).nextStartedActivity }
            .filter { it.component?.className == QuickContentViewActivity::class.java.name }.toList()
        // Drains the started-activity queue, discarding launches from startup, so the counts below
        // start at zero; each drain consumes what it reads.
        startedQuickViews()
        activity.select(paid)
        val paidRows = paid.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("paid themes") { rowText(paidRows, "Sample Designer") != null }
        // Tapping the designer name must start exactly one quick view.
        rowText(paidRows, "Sample Designer")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, startedQuickViews().size)
        rowText(paidRows, "Nature")!!.performClick()
        ShadowLooper.idleMainLooper()
        // A fresh drain after the Nature tag tap must hold exactly one quick-view launch.
        val started = startedQuickViews().single()
        // Robolectric only records the intent, so the quick view is built from it by hand.
        val quick = Robolectric.buildActivity(QuickContentViewActivity::class.java, started).setup().get()
        waitFor("themes tagged Nature") { "Green Leaves" in texts(quick.window.decorView) }
        // Night Sky lacks the Nature tag, so it must not be listed.
        assertFalse("Night Sky" in texts(quick.window.decorView))

        // ChangeTab with the fonts page's UUID must switch the pager to that page without starting
        // any quick view.
        BroadcastProvider.ChangeTab.sendBroadcast(activity, fonts.getUUID())
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Intent>(), startedQuickViews())
        val adapter = activity.binding.appBarMain.viewPager.adapter as SectionedPagerAdapter
        assertTrue(adapter.getFragment(activity.binding.appBarMain.viewPager.currentItem) === fonts)
    }

    @Test
    fun eachPageFabShowsItsTextAndOpensItsFilter() {
        val activity = start()
        // Waiting for the fonts page means the pager's fragments exist with views before the loop
        // visits them.
        activity.page<FontsFragment>()
        val adapter = activity.binding.appBarMain.viewPager.adapter as SectionedPagerAdapter
        val fab = activity.binding.appBarMain.filterExtendedFloatingActionButton
        val dialogs = mapOf(FilterButtonType.THEMES_FILTER to ThemesSearchDialog::class.java,
            FilterButtonType.SEARCH_FONT to FontSearchDialog::class.java,
            FilterButtonType.SEARCH_LIVE_WALLPAPERS to LiveWallpaperSearchDialog::class.java,
            FilterButtonType.SEARCH_WALLPAPER to SearchPixabayDialog::class.java)
        for (position in 0 until adapter.fragmentsCount) {
            val page = adapter.getFragment(position) as BaseFragment
            activity.select(page)
            // A page that hides the button leaves it INVISIBLE, and nothing is clicked for it.
            if (page.hideFab()) {
                assertEquals(View.INVISIBLE, fab.visibility)
                continue
            }
            assertEquals(View.VISIBLE, fab.visibility)
            // The label must be the string resource that the page's getFabText names.
            assertEquals(activity.getString(page.getFabText()), fab.text.toString())
            assertNotNull(fab.icon)
            fab.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog()
            // A dialog shown as an anonymous subclass is compared by its superclass, so the map
            // can hold the named types; a page type missing from the map yields null and fails.
            assertEquals(dialogs[page.getFabType()], dialog.javaClass.superclass.takeIf { dialog.javaClass.isAnonymousClass } ?: dialog.javaClass)
            assertTrue(dialog.isShowing)
            dialog.dismiss()
        }
    }
}

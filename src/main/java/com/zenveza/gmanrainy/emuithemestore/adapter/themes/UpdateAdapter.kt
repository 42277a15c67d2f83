/*
 * Lists themes that have pending updates in a RecyclerView, one card per ThemeItem, and lets the
 * user update or skip each one. onCreateViewHolder gives every holder an override of onRemove that
 * deletes the item from the shared list and refreshes the adapter. initViews wires both buttons to
 * that hook; the update button calls it only after the download provider reports that downloading
 * has started. Each bind fills the labels and the Fresco thumbnail, then fetches the changelog
 * over the network and posts it back to the view. Subclasses override onEmptySet to react when the
 * list runs out.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.extensions.visible

import de.jupf.staticlog.Log

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The list is held by reference and changed in place by onRemove, so the caller's list shrinks as
 * well.
 */
open class UpdateAdapter(private val themeItemList: MutableList<ThemeItem>) : RecyclerView.Adapter<UpdateAdapter.UpdateViewHolder>() {
    /**
     * Returning the position as the view type gives every row its own type, so a holder is only
     * reused for the same position.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount(): Int = themeItemList.size

    /**
     * This override of onRemove is the only link from a button tap inside the holder back to the
     * adapter's list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.update_theme_item, parent, false)
        return object : UpdateViewHolder(view) {
            override fun onRemove(themeItem: ThemeItem) {
                // Removes the tapped item, wherever it now sits; a second tap finds it gone.
                // onEmptySet fires once, when the last item is removed.
                val removed = themeItemList.remove(themeItem)
                // Refreshes every row, so all rows after the removed one are bound again at their
                // new positions and view types.
                notifyDataSetChanged()
                if (removed && themeItemList.isEmpty()) onEmptySet()
            }
        }
    }

    override fun onBindViewHolder(holder: UpdateViewHolder, position: Int) {
        val item = themeItemList[position]
        holder.initViews(item, this)
    }

    /**
     * Hook for subclasses that does nothing by default; it runs right after the removal that
     * empties the list.
     */
    open fun onEmptySet() {
    }

    open class UpdateViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private var changelogIsOpenned = false
        /**
         * The whole bind sits in one try block. Any exception is printed and the rest of the bind
         * is skipped, so views set before the failure show the new item and later ones keep their
         * old content.
         */
        fun initViews(themeItem: ThemeItem, updateAdapter: UpdateAdapter) {
            Log.debug(themeItem.toString())
            try {
                // updateDate is in seconds; multiplying by 1000 gives epoch milliseconds, used
                // both for the day count and for the Date shown above the changelog.
                val time = themeItem.updateDate * 1000L
                // toDays truncates, so 36 hours and 47 hours both count as 1 day, and an update
                // date in the future gives a negative difference.
                val diffInMs: Long = System.currentTimeMillis() - time

                val date = Date(time)

                // Whole days since the update; 0 or less shows "today", 1 and 2 have their own
                // strings.
                val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMs).toString()

                //set label message which showed on cardview
                val updatedTimeLabel: String = when (diffInDays.toInt()) {
                    in 1..1 -> rootView.context.getString(R.string.updated_one_day_ago)
                    in 2..2 -> rootView.context.getString(R.string.updated_two_days_ago)
                    in Int.MIN_VALUE..0 -> rootView.context.getString(R.string.updated_today)
                    else -> rootView.context.getString(R.string.updated_some_days_ago, diffInDays.toInt().toString())
                }

                //set theme labels
                (rootView.findViewById<View>(R.id.theme_title_textview) as TextView).text = themeItem.title
                (rootView.findViewById<View>(R.id.theme_author_textview) as TextView).text = themeItem.designer
                (rootView.findViewById<View>(R.id.theme_version_textview) as TextView).text =
                    "%s -> %s".format(themeItem.previousVersion, themeItem.version)
                (rootView.findViewById<View>(R.id.updateTimeTextView) as TextView).text = updatedTimeLabel

                //Set themes tumbnile
                val article_thumbnile_imageview = rootView.findViewById<View>(R.id.cardview_tumbnile_imageview) as SimpleDraweeView
                // Progressive rendering lets a progressive JPEG appear in stages while it
                // downloads.
                val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(themeItem.thumbnailUri)
                        .setProgressiveRenderingEnabled(true)
                        .build()
                // Passing the view's current controller lets Fresco reuse it instead of building a
                // new one on every bind.
                val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(article_thumbnile_imageview.controller)
                        .build()
                article_thumbnile_imageview.controller = controller
                rootView.findViewById<View>(R.id.updateButton).setOnClickListener {
                    // A new provider is built on each tap, with overwrite on and the installed
                    // check skipped. The row is removed only once downloading starts, and that
                    // removal is posted to the UI thread because it changes the list and notifies
                    // the adapter.
                    ThemesDownloadProvider.newInstance(rootView.context, themeItem)
                        .setOverwrite(true)
                        .setSkipInstalledCheck(true)
                        .setListener(object : Listener() {
                            override fun startDownloading() {
                                super.startDownloading()
                                Utils.runOnUi {
                                    onRemove(themeItem)
                                }
                            }
                        })
                        .start()
                }
                // Skipping calls the same removal hook without starting a download.
                rootView.findViewById<View>(R.id.skipUpdateButton).setOnClickListener {
                    onRemove(themeItem)
                }
                val changelogTextView = rootView.findViewById<TextView>(R.id.changelogTextView)
                // A rebound holder drops the earlier item's changelog and ignores its late reply.
                changelogTextView.text = null
                changelogTextView.tag = themeItem.id
                // Each tap switches between a three-line preview and the full text.
                changelogTextView.setOnClickListener {
                    if (changelogIsOpenned) {
                        changelogIsOpenned = false
                        changelogTextView.maxLines = 3
                    } else {
                        changelogIsOpenned = true
                        changelogTextView.maxLines = Int.MAX_VALUE
                    }
                }
                // Changelog is fetched asynchronously per bind; a null response or an empty
                // changelog leaves the view empty.
                RestfulApi.themesService.getThemeInfo(themeItem.id).enqueue { response ->
                    if (response !== null) {
                        val changelog = response.changelog
                        if (changelog?.isNotEmpty() == true) {
                            // View.post runs the update on the UI thread, whichever thread
                            // delivers the network response.
                            changelogTextView.post {
                                // For example, a holder bound to item A is bound again to B before
                                // A's reply arrives. The tag now holds B's id, so A's changelog is
                                // dropped.
                                if (changelogTextView.tag != themeItem.id) return@post
                                try {
                                    // The update date appears in bold above the changelog; if this
                                    // formatting throws, the fallback shows the changelog alone.
                                    changelogTextView.text = Html.fromHtml("<b>$date</b><br>$changelog")
                                } catch (e: Exception) {
                                    changelogTextView.text = Html.fromHtml(response.changelog)
                                }
                                changelogTextView.visible()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing by default; the holders the adapter creates override it to remove their
         * item.
         */
        open fun onRemove(themeItem: ThemeItem) {

        }
    }
}

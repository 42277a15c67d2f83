/*
 * Downloads the home feed as a JSON array, turns each entry into a typed content model chosen by
 * its feed-type code, and delivers the kept entries as one list of FeedData. load sends the
 * request with the shell version, a provider flag and the optional locale. The success callback
 * parses the body and passes each entry through dataProcessor. It then filters the results and
 * calls onComplete or onNothingLoaded, followed by onEnd(false). Entry ids come from an
 * instance-wide counter, while groupable entries number their inner groups from a fresh counter.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders

import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes
import com.zenveza.gmanrainy.emuithemestore.feed.FeedData
import com.zenveza.gmanrainy.emuithemestore.feed.model.BaseFeedContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestContentThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestLiveWallpapersContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedCustomContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedGroupableContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestSalesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestUpdatedThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedSpecialContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedTagsModel
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue

import de.jupf.staticlog.Log

import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONArray
import org.json.JSONObject

class FeedLoader2(private val currentLocale: String? = null): ILoader<List<FeedData<*>>>() {
    /**
     * This counter is never reset, so ids keep rising across repeated load calls on the same
     * instance, and an entry that is later dropped still uses up an id.
     */
    private val atomicId = AtomicInteger()

    /**
     * These are the JSON keys read from each feed entry.
     */
    object Params {
        const val FEED_TYPE = "feed-type"
        const val CONTENT_TYPE = "content-type"
        const val DATA = "data"
        const val CUSTOM_TITLE = "custom-title"
    }

    /**
     * Maps a feed-type code to its model by reading the entry's data key, plus custom-title for
     * the custom and bonus kinds. An unknown code yields null, and a missing key makes the
     * org.json getter throw JSONException.
     */
    private fun dataProcessor(feedType: Int, contentJsonObject: JSONObject): BaseFeedContentModel<*>? {
        return when {
            feedType == DataTypes.FeedType.LATEST_CONTENT.code -> {
                Log.debug("FeedType = LATEST_CONTENT")
                FeedLatestContentModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.LATEST_SALES.code -> {
                Log.debug("FeedType = LATEST_SALES")
                FeedLatestSalesModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.BEST_CONTENT.code -> {
                Log.debug("FeedType = BEST_CONTENT")
                FeedBestContentThemesModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.TAGS.code -> {
                Log.debug("FeedType = TAGS")
                FeedTagsModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.CUSTOM_DATA.code -> {
                Log.debug("FeedType = CUSTOM_DATA")
                FeedCustomContentModel(contentJsonObject.getJSONObject(Params.CUSTOM_TITLE),
                        contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.BEST_LIVE_WALLPAPERS.code -> {
                Log.debug("FeedType = BEST_LIVE_WALLPAPERS")
                FeedBestLiveWallpapersContentModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.LATEST_UPDATES.code -> {
                Log.debug("FeedType = LATEST_UPDATES")
                FeedLatestUpdatedThemesModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            // Both special-content codes share one model.
            feedType == DataTypes.FeedType.SPECIAL_CONTENT.code
                    || feedType == DataTypes.FeedType.PROMOTION_SPECIAL_CONTENT.code -> {
                Log.debug("FeedType = SPECIAL_CONTENT")
                FeedSpecialContentModel(contentJsonObject.getJSONObject(Params.DATA))
            }
            // BONUS_CONTENT is built exactly like CUSTOM_DATA.
            feedType == DataTypes.FeedType.BONUS_CONTENT.code -> {
                Log.debug("FeedType = BONUS_CONTENT")
                FeedCustomContentModel(contentJsonObject.getJSONObject(Params.CUSTOM_TITLE),
                    contentJsonObject.getJSONObject(Params.DATA))
            }
            feedType == DataTypes.FeedType.GROUPABLE_CONTENT.code -> {
                Log.debug("FeedType = GROUPABLE_CONTENT")
                // Groups inside one feed entry get their own id sequence
                val atomicGroupId = AtomicInteger()
                // Here data is an array. The lambda wraps each group as FeedData with ids 0, 1, 2…
                // from atomicGroupId, so two groupable entries in one feed both start their groups
                // at 0.
                FeedGroupableContentModel(contentJsonObject.getJSONArray(Params.DATA), { _feedType, _contentJsonObject ->
                    return@FeedGroupableContentModel FeedData(atomicGroupId.getAndIncrement(), _feedType, _contentJsonObject.getJSONObject(Params.DATA))
                })
            }
            else -> null
        }
    }

    override fun load() {
        onStart()
        val feedService = RestfulApi.getFeedService()
        // The second argument is true only when Config.SERVICE_PROVIDER equals 1. A null response
        // body invokes no callback at all, not even onEnd.
        feedService.getFeed(Config.shellVersion, Config.SERVICE_PROVIDER == 1, currentLocale).enqueue({
            it?.let { responseBody ->
                val compiledFeedData = ArrayList<FeedData<*>>()
                @Suppress("BlockingMethodInNonBlockingContext")
                val feedArray = JSONArray(responseBody.string())
                for (c in 0 until feedArray.length()) {
                    val feedData = feedArray.getJSONObject(c)
                    val feedType = feedData.getInt(Params.FEED_TYPE)
                    val contentModel = FeedData(atomicId.getAndIncrement(), feedType, dataProcessor(feedType, feedData))
                    // Only entries with a non-null model and non-empty data are kept. For example,
                    // on a fresh instance, if three entries get ids 0, 1 and 2 and the second has
                    // empty data, the list holds ids 0 and 2.
                    if (contentModel.item?.data != null && contentModel.item?.data?.isNotEmpty() == true) {
                        compiledFeedData.add(contentModel)
                    }
                }
                if (compiledFeedData.isEmpty()) onNothingLoaded()
                else {
                    onComplete(compiledFeedData)
                }
                // onEnd(false) follows both outcomes, after either onComplete or onNothingLoaded.
                onEnd(false)
            }
        },
        {
            // The failure is logged, then reported through onError, and then onEnd(true) marks the
            // load as ended by an error.
            Log.error("Feed loading error", it)
            onError(it)
            onEnd(true)
        })
    }

    override fun loadNextPage() {

    }
}

/*
 * Numeric codes for content kinds and feed kinds, with lookups that turn a stored code back into
 * its enum entry.
 */
package com.zenveza.gmanrainy.emuithemestore.feed

class DataTypes {
    /**
     * These codes overlap with FeedType's codes, so a code must be read against the right enum.
     */
    enum class ContentType(val code: Int) {
        THEMES(0),
        FREE_THEMES(1),
        PAID_THEMES(2),
        ICONS(3),
        FREE_ICONS(4),
        PAID_ICONS(5),
        LIVE_WALLPAPERS(6),
        TAGS(7),
        LATEST_CONTENT(8)
    }

    companion object {
        /**
         * Linear scan over the entries; a code with no match yields null rather than an exception.
         */
        fun getFeedType(code: Int): FeedType? {
            return FeedType.entries.firstOrNull { it.code == code }
        }

        fun getContentType(code: Int): ContentType? {
            return ContentType.entries.firstOrNull { it.code == code }
        }
    }

    enum class FeedType(val code: Int) {
        LATEST_CONTENT(0),
        LATEST_SALES(1),
        BEST_CONTENT(2),
        TAGS(3),
        CUSTOM_DATA(4),
        BEST_LIVE_WALLPAPERS(5),
        LATEST_UPDATES(6),
        SPECIAL_CONTENT(7),
        BONUS_CONTENT(8),
        GROUPABLE_CONTENT(9),
        PROMOTION_SPECIAL_CONTENT(10)
    }
}

/*
 * Holds the search and filter state for the store's lists. Wallpapers, fonts and live wallpapers
 * keep theirs in companion objects, so a single set of values is shared by every caller, while
 * ThemesFilter is an ordinary class whose state lives in each instance. Each filter setter stores
 * the value and raises a private filterChanged flag, and clearFilter puts every field back to its
 * default and lowers the flag again.
 */
package com.zenveza.gmanrainy.emuithemestore

class Filters {
    class WallpapersFilter {
        companion object {

            var searchWord: String? = null
                set(value) {
                    field = value
                    filterChanged = true
                }
            var category: Int? = null
                set(value) {
                    field = value
                    filterChanged = true
                }
            var orientation: Int? = null
                set(value) {
                    field = value
                    filterChanged = true
                }
            var order: Int? = null
                set(value) {
                    field = value
                    filterChanged = true
                }

            private var filterChanged = false

            fun clearFilter() {
                searchWord = null
                category = null
                orientation = null
                order = null
                // Must stay last: the four assignments above go through the setters, and each one
                // sets the flag to true, so lowering it any earlier would be undone.
                filterChanged = false
            }
        }
    }

    class FontsFilter {
        companion object {
            var query: String? = null
                set(value) {
                    field = value
                    filterChanged = true
                }

            private var filterChanged = false

            fun clearFilter() {
                query = null
                filterChanged = false
            }
        }
    }

    class LiveWallpapersFilter {
        companion object {
            var query: String? = null
                set(value) {
                    field = value
                    filterChanged = true
                }

            private var filterChanged = false

            fun clearFilter() {
                query = null
                filterChanged = false
            }
        }
    }

    class ThemesFilter {
        /**
         * value is the lowercase key paired with each ordering; UPLOAD_DATE is the default used
         * both by the orderBy field and by clearFilter.
         */
        enum class OrderBy(val value: String) {
            UPLOAD_DATE("upload_date"),
            UPDATE_DATE("update_date"),
            DOWNLOADS("downloads"),
            RATING("rating")
        }

        enum class Scope(val value: String) {
            ALL(""),
            SMALL("small"),
            MEDIUM("medium"),
            LARGE("large")
        }

        /**
         * ALL carries -1, apart from the 0 and 1 of the two specific choices; Sales below uses the
         * same numbering.
         */
        enum class Engine(val value: Int) {
            ALL(-1),
            WITH_ENGINE(0),
            WITHOUT_ENGINE(1)
        }

        enum class Sales(val value: Int) {
            ALL(-1),
            WITH_SALE(0),
            WITHOUT_SALE(1)
        }

        /**
         * Unlike the fields below, query has a plain setter, so assigning it leaves filterChanged
         * as it was; clearFilter still resets it to null.
         */
        var query: String? = null

        var orderBy: OrderBy = OrderBy.UPLOAD_DATE
            set(value) {
                field = value
                filterChanged = true
            }

        var scope: Scope = Scope.ALL
            set(value) {
                field = value
                filterChanged = true
            }

        var engine: Engine = Engine.ALL
            set(value) {
                field = value
                filterChanged = true
            }

        var sales: Sales = Sales.ALL
            set(value) {
                field = value
                filterChanged = true
            }

        private var filterChanged = false

        fun clearFilter() {
            query = null
            orderBy = OrderBy.UPLOAD_DATE
            scope = Scope.ALL
            engine = Engine.ALL
            sales = Sales.ALL
            filterChanged = false
        }

        /**
         * Includes the private filterChanged flag, which is the only way this class exposes it.
         */
        override fun toString(): String =
            "ThemesFilter(query=$query, orderBy=$orderBy, scope=$scope, engine=$engine, sales=$sales, filterChanged=$filterChanged)"
    }

}

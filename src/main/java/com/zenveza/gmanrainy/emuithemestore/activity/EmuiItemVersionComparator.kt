/*
 * Orders EmuiItem values by ascending version only, so items with equal versions compare as equal
 * whatever their prefix.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

class EmuiItemVersionComparator : Comparator<EmuiItem> {
    override fun compare(first: EmuiItem, second: EmuiItem): Int {
        return compareValues(first.version, second.version)
    }
}

/*
 * Keeps one lazily created, shared in-memory list of designers that callers replace wholesale,
 * extend without duplicates or search by id.
 */
package com.zenveza.gmanrainy.emuithemestore.data

import com.zenveza.gmanrainy.emuithemestore.items.DesignerInfoItem
import de.jupf.staticlog.Log

class Designers private constructor() {
    private val designersList: MutableList<DesignerInfoItem> = ArrayList()

    fun getDesigners(): List<DesignerInfoItem> {
        // Returns the backing list itself, so callers see later changes made through this
        // instance.
        return designersList
    }

    fun setDesigners(designers: List<DesignerInfoItem>) {
        Log.debug("setDesigners = $designers")
        val localDesignersList = designersList
        localDesignersList.clear()
        localDesignersList.addAll(designers)
    }

    fun addDesigner(designerInfoItem: DesignerInfoItem) {
        // The duplicate check uses the item's equals, not its id.
        if (!designersList.contains(designerInfoItem)) {
            designersList.add(designerInfoItem)
        }
    }

    fun getDesigner(designerId: Int): DesignerInfoItem? =
        designersList.firstOrNull { it.id == designerId }

    companion object {
        private var instance: Designers? = null

        fun getInstance(): Designers {
            if (instance == null) {
                instance = Designers()
            }
            return instance!!
        }
    }
}

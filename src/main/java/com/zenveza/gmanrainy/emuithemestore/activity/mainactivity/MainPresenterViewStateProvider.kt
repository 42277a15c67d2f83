package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by the presenter's class name plus "$$ViewStateProvider" and gives each new
 * MainPresenter the view state it hands out.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = `MainView$$State`()
}

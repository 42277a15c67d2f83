/*
 * Suspending callback that asks the activity's presenter to load installed themes; it does not use
 * the coroutine scope it is given.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import kotlinx.coroutines.CoroutineScope

class InstalledThemesLoader(
        private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.presenter.loadInstalledThemes()
    }

}

package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

// Posts true once both the application loading and the config are done
class AppLoadingMediatorObserver(
    private val appLoading: Ref.BooleanRef,
    private val config: Ref.BooleanRef,
    private val loadingMediator: MediatorLiveData<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // False is stored but posts nothing. Every true update posts again while config is true,
        // so observers may get true more than once.
        appLoading.element = value

        if (config.element && appLoading.element)
            loadingMediator.postValue(true)
    }
}

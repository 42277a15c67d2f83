package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

// Posts true once both the config and the application loading are done
class ConfigMediatorObserver(
    private val config: Ref.BooleanRef,
    private val appLoading: Ref.BooleanRef,
    private val loadingMediator: MediatorLiveData<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // False is stored but posts nothing. Every true update posts again while appLoading is
        // true, so observers may get true more than once.
        config.element = value

        if (config.element && appLoading.element)
            loadingMediator.postValue(true)
    }
}

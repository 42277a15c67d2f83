/*
 * Sets up app-wide services at startup through androidx.startup. It first copies the stored
 * image-loader and service-provider choices from AppPrefs into Config, then initializes billing,
 * cloud messages, Fresco, the blurred dialog toolkit and EmuiChecker2.
 */
package com.zenveza.gmanrainy.emuithemestore.appstartup

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessagesProvider
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaders
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurMethod
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.ConfigKt
import de.jupf.staticlog.Log
import de.jupf.staticlog.core.LogLevel

class Initializer: androidx.startup.Initializer<Unit> {

    override fun create(context: Context) {
        Log.debug("App Initializer")

        Log.logLevel = LogLevel.INFO
        // The stored int is used as an ordinal into ImageLoaders, so 1 picks the second constant,
        // and a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        Config.IMAGE_LOADER = ImageLoaders.values()[AppPrefs.get(context).forceImageLoader]
        // This must be set before BillingProvider.init, which reads Config.SERVICE_PROVIDER to
        // pick its backend.
        Config.SERVICE_PROVIDER = AppPrefs.get(context).forceServiceProvider
        BillingProvider.init(context)
        CloudMessagesProvider.initialize(context)

        Fresco.initialize(context)
        val config = ConfigKt(
            true,
            300,
            14f,
            26,
            BlurMethod.PIXEL_COPY,
            true,
            true,
        )

        BlurredAlertDialog.init(config)
        EmuiChecker2.init(context)

    }

    /**
     * An empty list means this initializer does not wait for any other startup initializer.
     */
    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> {
        return emptyList()
    }

}

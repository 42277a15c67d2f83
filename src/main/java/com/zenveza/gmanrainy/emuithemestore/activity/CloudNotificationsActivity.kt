package com.zenveza.gmanrainy.emuithemestore.activity

import android.os.Bundle
import android.widget.Button
import com.adroitandroid.chipcloud.ChipCloud
import com.adroitandroid.chipcloud.ChipListener
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessagesProvider
import com.zenveza.gmanrainy.emuithemestore.data.Designers
import com.zenveza.gmanrainy.emuithemestore.items.DesignerInfoItem
import de.jupf.staticlog.Log

class CloudNotificationsActivity : BaseAppCompatActivity() {
    private val selectedDesigners = HashMap<Int, String?>()
    private var designersMap = HashMap<Int, DesignerInfoItem>()
    private lateinit var designersChipCloud: ChipCloud
    private lateinit var subscribeToDesignersButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_notifications)
        // The filterIndexed result is discarded. The call only fills designersMap, keyed by each
        // designer's chip index (its position among the designers kept).
        Designers.getInstance().getDesigners().filterIndexed { index, designerInfoItem ->
            val notificationChannel = designerInfoItem.notificationChannel
            // Keep only designers that have a notification channel
            if (notificationChannel != null) {
                designersMap[designersMap.size] = designerInfoItem
                true
            } else false
        }
        initViews()
        designersSectionInit()
    }

    private fun initViews() {
        designersChipCloud = findViewById(R.id.designersChipCloud)
        subscribeToDesignersButton = findViewById(R.id.subscribeToDesignersButton)
    }

    private fun designersSectionInit() {
        designersMap.forEach { designer ->
            designersChipCloud.addChip(designer.value.designer)
        }
        designersChipCloud.setChipListener(object : ChipListener {
            override fun chipSelected(index: Int) {
                selectedDesigners[index] = designersMap[index]?.notificationChannel
            }

            override fun chipDeselected(index: Int) {
                selectedDesigners.remove(index)
            }
        })
        subscribeToDesignersButton.setOnClickListener {
            // With nothing selected, only a debug line is logged. Otherwise each selected channel
            // is logged and subscribed to as a push topic.
            if (selectedDesigners.size == 0) {
                Log.debug("Not selected")
            } else {
                selectedDesigners.forEach {
                    Log.debug(it.value.toString())
                    it.value?.let { channel -> CloudMessagesProvider.subscribe(context, channel) }
                }
            }
        }
    }
}

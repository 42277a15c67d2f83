/*
 * Lets the user adjust an icon pack Config through segmented controls, switches, color pickers and
 * a seek bar, then returns it through the callback. Each listener writes straight into the config
 * instance passed to the constructor, and initial control states are read from that same instance.
 * The background and mask switches are shown or hidden to follow their segments. The background
 * switch and the folder segment open a SelectColorDialog whose choice is stored in the config.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.SeekBar
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.IconPackSettingsDialogBinding
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import de.jupf.staticlog.Log

/**
 * The context must be an Activity, because it is cast for the base dialog; any other context type
 * makes the cast fail at construction.
 */
class IconPackSettingsDialog(
    private val parentContext: Context,
    private val config: Config,
    private val callback: (Config) -> Unit
) : BlurredAlertDialog(parentContext as Activity, parentContext) {
    /**
     * Mutable settings shared between the caller and the dialog; a fresh instance starts at
     * quality 100, icon size 100 percent and WEBP output.
     */
    class Config {
        var quality: Int = 100
        var useBackground = true
        var generateBackground = true
        var useMask = true
        var generateMask = true
        var useBorder = true
        var backgroundColor = Color.WHITE
        var generateFolder = false
        var folderColor = -0x7f000001
        var iconsSize = 100
        var iconsFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.WEBP
        var onlyForInstalledApps = false
    }

    private lateinit var binding: IconPackSettingsDialogBinding

    init {
        binding = IconPackSettingsDialogBinding.inflate(layoutInflater)
        setView(binding.root)
        initListeners()
    }

    override fun configure() {
        setViewGravity(Gravity.BOTTOM)
        super.configure()
    }

    private fun initListeners() {
        // Preselects the segment whose label equals the current quality; indexOf yields -1 when
        // the value is not among the array's strings.
        binding.segmentedControlIconQuality.setSelectedSegment(
            context.resources.getStringArray(R.array.icons_quality).indexOf(config.quality.toString())
        )
        binding.segmentedControlIconQuality.setOnSegmentSelectRequestListener {
            // The quality is parsed from the label at the chosen position, so the array entries
            // must be integer strings.
            config.quality =
                context.resources.getStringArray(R.array.icons_quality)[it.absolutePosition].toInt()
            Log.debug("quality = ${config.quality}")
            true
        }
        // Position 1 limits icons to installed apps, and position 0 covers all apps.
        binding.segmentedControlUseIconsForInstalledApps.setSelectedSegment(if (config.onlyForInstalledApps) 1 else 0)
        binding.segmentedControlUseIconsForInstalledApps.setOnSegmentSelectRequestListener {
            config.onlyForInstalledApps = it.absolutePosition == 1
            Log.debug("onlyForInstalledApps = ${config.onlyForInstalledApps}")
            true
        }
        binding.segmentedControlGenerateBackground.setOnSegmentSelectRequestListener {
            // Position 1 turns the background on, and the generate switch stays visible only while
            // it is on.
            config.useBackground = it.absolutePosition == 1
            if (config.useBackground) {
                binding.generateBackgroundSwitch.visible()
            } else {
                binding.generateBackgroundSwitch.gone()
            }
            true
        }
        binding.segmentedControlGenerateBackground.setSelectedSegment(if (config.useBackground) 1 else 0)

        //ICON BACKGROUND COLOR CHOOSE DIALOG
        binding.generateBackgroundSwitch.setOnCheckedChangeListener { button, b ->
            config.generateBackground = b
            // The color dialog opens only when the switch turns on, seeded with the current
            // backgroundColor, which the chosen color replaces.
            if (b) {
                SelectColorDialog(parentContext, config.backgroundColor, object :
                    SelectColorDialog.SelectColorListener() {
                    override fun onChoose(color: Int) {
                        config.backgroundColor = color
                    }
                }).show()
            }
        }

        binding.segmentedControlGenerateMask.setOnSegmentSelectRequestListener {
            config.useMask = it.absolutePosition == 1
            if (config.useMask) {
                binding.generateMaskSwitch.visible()
            } else {
                binding.generateMaskSwitch.gone()
            }
            true
        }
        binding.segmentedControlGenerateMask.setSelectedSegment(if (config.useMask) 1 else 0)
        binding.generateMaskSwitch.setOnCheckedChangeListener { button, b ->
            config.generateMask = b
        }

        binding.segmentedControlGenerateFolder.setSelectedSegment(if (config.generateFolder) 1 else 0)
        binding.segmentedControlGenerateFolder.setOnSegmentSelectRequestListener {
            // Choosing position 1 enables folders and asks for a folder color at once, starting
            // from the current folderColor.
            config.generateFolder = it.absolutePosition == 1
            if (config.generateFolder) {

                SelectColorDialog(parentContext, config.folderColor, object :
                    SelectColorDialog.SelectColorListener() {
                    override fun onChoose(color: Int) {
                        config.folderColor = color
                    }
                }).show()

            }
            true
        }

        // Segment 0 is WEBP and segment 1 is PNG; any other stored format preselects 1, and
        // picking it stores PNG.
        binding.segmentedControlIconsFormat.setSelectedSegment(when (config.iconsFormat) {
            Bitmap.CompressFormat.WEBP -> 0
            Bitmap.CompressFormat.PNG -> 1
            else -> 1
        })
        binding.segmentedControlIconsFormat.setOnSegmentSelectRequestListener {
            config.iconsFormat =
                if (it.absolutePosition == 0) Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.PNG
            true
        }
        // Seek bar progress 0 corresponds to an icon size of 50%
        binding.iconSizeSeekBar.progress = config.iconsSize - 50
        binding.iconSizeTitle.text =
            context.resources.getString(R.string.icons_size) + " " + config.iconsSize + "%"
        binding.iconSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 30 stores 80 and the title reads 80%; the default size 100 starts the
                // bar at progress 50.
                config.iconsSize = progress + 50
                binding.iconSizeTitle.text = context.resources.getString(R.string.icons_size) + " " +
                        config.iconsSize + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Edits are already in config, so the callback receives that same, updated instance;
        // closing without OK leaves the edits in it without a callback.
        binding.okButton.setOnClickListener {
            callback.invoke(config)
            dismiss()
        }
    }
}

/*
 * Builds a settings screen where each row is a segmented control. On creation it reads the current
 * value from AppPrefs (Config for the shell version), selects the matching segment and installs a
 * listener that writes the picked position back. Many listeners also set AppStates.needReloadUi.
 * The theme and language listeners recreate this activity so the change shows at once. A shell
 * version choice lives only in Config until the save button copies it to AppPrefs after a
 * confirmation dialog, and the restore button undoes that through ShellChecker.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivitySettingsBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaders
import com.zenveza.gmanrainy.emuithemestore.language.LanguageProvider
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.shellchecker.ShellChecker
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.CacheEraser
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder

class SettingsActivity : BaseAppCompatActivity() {
    /**
     * Holds the stored ui style; it is read here only to select the starting segment.
     */
    private var uiStyleIndex = 0
    /**
     * Kept as a string so it can be matched against the string entries of the fps array resource.
     */
    private var fpsValue: String = "60"
    /**
     * Assigned in onCreate before initialize runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.rootView)
        setTitle(R.string.settings)
        initialize()
        // Requested after the controls are wired and on every onCreate, including each time a
        // theme or language change recreates this screen.
        InterstitialAdProvider.getInstance().show(activity)
    }

    private fun initialize() {
        // In right-to-left layouts the controls listed here are reset to a zero corner radius.
        if (Utils.isRTL(context)) {
            updateSegmentedControlRTL(binding.segmentedControlTheme)
            updateSegmentedControlRTL(binding.segmentedControlLanguage)
            updateSegmentedControlRTL(binding.segmentedControlEmuiVersion)
            updateSegmentedControlRTL(binding.segmentedControlUiStyle)
            updateSegmentedControlRTL(binding.segmentedControlLiveWallpaperFps)
            updateSegmentedControlRTL(binding.segmentedControlAutoCheckUpdates)
            updateSegmentedControlRTL(binding.segmentedControlEnableCache)
            updateSegmentedControlRTL(binding.segmentedControlLiveWallpaperQuality)
            updateSegmentedControlRTL(binding.segmentedControlNewYearEffect)
        }
        // On unsupported devices the theme control gets neither a starting selection nor a
        // listener.
        if (AppThemesHelper.isSupportedDevice()) {
            val appTheme = AppPrefs[context].appTheme
            binding.segmentedControlTheme.setSelectedSegment(appTheme)
            // Each segment listener returns true to accept the requested segment. Here the
            // position is stored as the theme index and the theme is applied before the activity
            // is recreated, so the new screen is built with it.
            binding.segmentedControlTheme.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].appTheme = segmentViewHolder!!.absolutePosition
                AppThemesHelper.applyTheme(context)
                AppStates.needReloadUi = true
                smoothRecreate(SettingsActivity::class.java)
                true
            }
        }
        val languageId = AppPrefs[context].languageId
        binding.segmentedControlLanguage.setSelectedSegment(languageId)
        // The position indexes LanguageProvider.getLanguages(), so segment order must match that
        // list. For example, position 2 stores languageId 2 and the third entry as languageCode.
        binding.segmentedControlLanguage.setOnSegmentSelectRequestListener { segmentViewHolder ->
                val languageCode = LanguageProvider.getLanguages()[segmentViewHolder!!.absolutePosition] as String
                val appPrefs = AppPrefs[context]
                appPrefs.languageId = segmentViewHolder.absolutePosition
                appPrefs.languageCode = languageCode
                AppStates.needReloadUi = true
                LanguageProvider.setLanguage(context, languageCode)
                smoothRecreate(SettingsActivity::class.java)
                true
            }

        // The restore button is shown only once an override has been saved with the save button
        // below.
        if (AppPrefs[context].shellVersionOverride) binding.restoreEmuiStateButton.visible()
        // Segment labels are "all" followed by every supported shell, so segment i above 0 stands
        // for supportedShells[i - 1].
        val items: MutableList<String?> = ArrayList()
        items.add(getString(R.string.all))

        items.addAll(Config.supportedShells)

        binding.segmentedControlEmuiVersion.addSegments(items)
        // Segment 0 is the "all" entry, so the supported shells start at index 1
        var shellVersionPos = 0
        // If the list is [x, y, z] and shellVersion equals y, the match is at i = 1 and the
        // position becomes 2. An empty or unmatched version keeps position 0. A null shellVersion
        // throws at the !! check.
        if (Config.shellVersion!!.isNotEmpty()) {
            var i = 0
            for (version in Config.supportedShells) {
                if (Config.shellVersion == version) shellVersionPos = i + 1
                i++
            }
        }
        binding.segmentedControlEmuiVersion.setSelectedSegment(shellVersionPos)
        // Picking "all" stores an empty string, and any other segment stores its label. Only
        // Config changes here, and the save button is revealed so the choice can be persisted.
        binding.segmentedControlEmuiVersion.setOnSegmentSelectRequestListener { segmentViewHolder ->
                val position = if (segmentViewHolder!!.absolutePosition == 0) "" else segmentViewHolder.segmentData as String
                Config.shellVersion = position
                AppStates.needReloadUi = true
                binding.saveEmuiStateButton.visible()
                true
            }
        binding.saveEmuiStateButton.setOnClickListener { view: View? ->
            val dialog = CustomAlertDialog(activity, context)
            dialog.setTitle(getString(R.string.attention))
            dialog.setMessage(getString(R.string.save_emui_attention_message))
            dialog.addButton(
                getString(R.string.save_anyway)
            ) { view1: View? ->
                AppPrefs[context].shellVersion = Config.shellVersion
                AppPrefs[context].shellVersionOverride = true
                binding.restoreEmuiStateButton.visible()
                dialog.dismiss()
            }
            dialog.addButton(
                R.string.cancel
            )
            dialog.show()
        }
        // After ShellChecker.restore, both buttons are hidden and the control's selection is
        // cleared, so no segment shows as chosen.
        binding.restoreEmuiStateButton.setOnClickListener { view: View? ->
            ShellChecker.restore(context)
            binding.saveEmuiStateButton.gone()
            binding.restoreEmuiStateButton.gone()
            binding.segmentedControlEmuiVersion.clearSelection()
            AppStates.needReloadUi = true
        }
        uiStyleIndex = AppPrefs[context].uiStyle
        binding.segmentedControlUiStyle.setSelectedSegment(uiStyleIndex)
        // The position is stored directly as the uiStyle value.
        binding.segmentedControlUiStyle.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].uiStyle = segmentViewHolder!!.absolutePosition
                AppStates.needReloadUi = true
                true
            }

        // For example, a stored 30 becomes "30", and if the fps array holds "30" at index 1,
        // segment 1 is selected.
        fpsValue = AppPrefs[context].liveWallpapersFps.toString()
        val fpsValues = context.resources.getStringArray(R.array.live_wallpaper_fps)
        // A stored fps that is not in the array selects no segment.
        binding.segmentedControlLiveWallpaperFps.setSelectedSegment(
            fpsValues.indexOf(fpsValue)
        )
        // The position maps back through the same array and is parsed to Int, so each entry must
        // be an integer string or toInt throws. The broadcast then asks any receiver of that
        // action to refresh the live wallpaper.
        binding.segmentedControlLiveWallpaperFps.setOnSegmentSelectRequestListener { segmentViewHolder ->
                    AppPrefs[context].liveWallpapersFps = fpsValues[segmentViewHolder!!.absolutePosition].toInt()
                    context.sendBroadcast(Intent("com.zenveza.gmanrainy.themestore.REFRESH_LIVE_WALLPAPER"))
                    true
                }

        // The quality position is stored and restored as is, with no reload flag.
        val liveWallpaperQuality = AppPrefs[context].liveWallpaperQuality
        binding.segmentedControlLiveWallpaperQuality.setSelectedSegment(liveWallpaperQuality)
        binding.segmentedControlLiveWallpaperQuality.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].liveWallpaperQuality = segmentViewHolder!!.absolutePosition
                true
            }
        // On/off settings use position 0 for off and 1 for on; any non-zero position reads as on.
        val autoCheckUpdatesPos = if (AppPrefs[context].autoCheckUpdates) 1 else 0
        binding.segmentedControlAutoCheckUpdates.setSelectedSegment(autoCheckUpdatesPos)
        binding.segmentedControlAutoCheckUpdates.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].autoCheckUpdates = segmentViewHolder!!.absolutePosition != 0
                // The value is mirrored into Config.AUTO_CHECK_UPDATES so the running process
                // holds it as well as the prefs.
                Config.AUTO_CHECK_UPDATES = segmentViewHolder.absolutePosition != 0
                true
            }
        val enableImageCachePos = if (AppPrefs[context].enableImageCache) 1 else 0
        binding.segmentedControlEnableCache.setSelectedSegment(enableImageCachePos)
        // Image caching changes only the pref; it neither touches Config nor sets the reload flag.
        binding.segmentedControlEnableCache.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].enableImageCache = segmentViewHolder!!.absolutePosition != 0
                true
            }
        val separatedPaidThemesPos = if (AppPrefs[context].separatedPaidThemes) 1 else 0
        binding.segmentedControlSeparatedPaidThemes.setSelectedSegment(separatedPaidThemesPos)
        // Written to prefs and Config, and flagged for a UI reload.
        binding.segmentedControlSeparatedPaidThemes.setOnSegmentSelectRequestListener { segmentViewHolder ->
                AppPrefs[context].separatedPaidThemes = segmentViewHolder!!.absolutePosition != 0
                Config.USE_SEPARATED_PAID_THEMES = segmentViewHolder.absolutePosition != 0
                AppStates.needReloadUi = true
                true
            }
        // Debug builds only: the forced service provider and image loader apply from the next start.
        if (Utils.isDebug(context)) binding.debugMaterialcardview.visible()
        // Segments are added in code: 0 is Google and 1 is Huawei.
        binding.segmentedControlServicesProvider.addSegments(listOf("Google", "Huawei"))
        binding.segmentedControlServicesProvider.setSelectedSegment(AppPrefs[context].forceServiceProvider)
        binding.segmentedControlServicesProvider.setOnSegmentSelectRequestListener { forceServiceProviderListener(this, it!!) }
        // Segment labels follow the enum's declaration order, so the stored forceImageLoader is
        // that order's position.
        binding.segmentedControlFrescoCoil.addSegments(ImageLoaders.values().map { it.name })
        binding.segmentedControlFrescoCoil.setSelectedSegment(AppPrefs[context].forceImageLoader)
        binding.segmentedControlFrescoCoil.setOnSegmentSelectRequestListener { forceImageLoaderListener(this, it!!) }
        // On success the button is hidden for the rest of this screen; on failure it stays visible
        // and an error toast is shown.
        binding.clearCacheButton.setOnClickListener { view: View? ->
            if (CacheEraser.erase(context, true)) {
                binding.clearCacheButton.visibility = View.GONE
                Toast.makeText(
                    context, getString(R.string.cache_folder_deleted),
                    Toast.LENGTH_LONG
                ).show()
            } else Toast.makeText(
                context, getString(R.string.cache_folder_error),
                Toast.LENGTH_LONG
            ).show()
        }
        // Each info button opens a dialog with the explanation string for its row.
        binding.infoThemesButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_color_scheme))
        }
        binding.infoLanguageButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_default_language))
        }
        binding.infoEmuiVersionButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_default_emui_version))
        }
        binding.infoUiStyleButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_style_themes))
        }
        binding.infoSeparatedPaidThemesButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_separate_paid_themes))
        }
        binding.infoLiveWallpapersFpsButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_live_wallpapers_fps))
        }
        binding.infoLiveWallpapersQualityButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_change_live_wallpapers_quality))
        }
        binding.infoAutoCheckUpdatesButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_auto_check_themes_update))
        }
        binding.infoImageCachingButton.setOnClickListener {
            showInfoMessage(getString(R.string.info_disable_image_caching))
        }
    }

    /**
     * Position 0 stores 0 and any other position stores 1, which equals the position with the two
     * segments added above. The activity parameter is used only for its context.
     */
    private fun forceServiceProviderListener(settingsActivity: SettingsActivity, segmentViewHolder: SegmentViewHolder<*>): Boolean {
        if (segmentViewHolder.absolutePosition == 0) AppPrefs[settingsActivity.context].forceServiceProvider = 0
        else AppPrefs[settingsActivity.context].forceServiceProvider = 1
        return true
    }

    /**
     * The position is stored as is, matching the enum order used for the labels.
     */
    private fun forceImageLoaderListener(settingsActivity: SettingsActivity, segmentViewHolder: SegmentViewHolder<*>): Boolean {
        AppPrefs[settingsActivity.context].forceImageLoader = segmentViewHolder.absolutePosition
        return true
    }

    /**
     * notifyConfigIsChanged follows setRadius so the control redraws with the new radius.
     */
    private fun updateSegmentedControlRTL(segmentedControl: SegmentedControl<*>) {
        segmentedControl.setRadius(0)
        segmentedControl.notifyConfigIsChanged()
    }

    /**
     * A new dialog is built for each call, with the message and a single OK button.
     */
    private fun showInfoMessage(message: String){
        val dialog = CustomAlertDialog(activity, context)
        dialog.setMessage(message)
        dialog.addButton(R.string.ok)
        dialog.show()
    }

}

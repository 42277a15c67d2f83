/*
 * Shows one theme opened from a shared link. The link's query value becomes a theme id, the theme
 * is fetched from the REST service, and its tags, screenshots and download button are filled in.
 * Control passes through the two LiveData fields: readIntent posts the id, the id observer calls
 * loadThemeData, and the item observer fills the views, wires the buttons and dismisses the
 * progress dialog. A missing id, failed request or null response goes to nothingLoaded instead,
 * which hides the content and loops an empty-box animation.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieDrawable
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.BaseThemes
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivitySharedThemeBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible

class SharedThemeActivity : BaseAppCompatActivity(), BaseThemes {
    lateinit var binding: ActivitySharedThemeBinding
    private var action: String? = null
    private var param: String? = null

    private val themeId = MutableLiveData<Int>()
    private val themeItem = MutableLiveData<ThemeItem>()
    private lateinit var progressDialog: CustomProgressDialog
    /**
     * Set true in the listener's startDownloading and false in downloadComplete, so taps during a
     * running download are ignored.
     */
    var themeIsDownloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setTitle(R.string.loading_in_progress)
        // The dialog stays up until either the item observer or nothingLoaded dismisses it,
        // whichever path the load takes.
        progressDialog.show()
        InstalledThemes.getInstance()
            .setInstalledThemesList(ThemesHelper.getInstalledThemesItems())
        themeId.observe(this, {
            loadThemeData(it)
        })
        themeItem.observe(this, { item ->
            setThemeInfo(item)
            initListeners(item)
            progressDialog.dismiss()
        })
        // Called only after both observers are registered, so the posted id reaches loadThemeData.
        readIntent()
    }

    // Link form: <action>?<key>=<themeId>[&...]
    private fun readIntent() {
        val data = intent.dataString
        if (data != null) {
            val temp = data.replace("https://store.example/", "")

            if (temp.contains("?")) {
                val strSplit = temp.split("\\?".toRegex()).toTypedArray()
                action = strSplit[0]
                // getOrNull(1) leaves param null when the query has no "=", which leads to
                // nothingLoaded below.
                param = strSplit[1].split("=".toRegex()).toTypedArray().getOrNull(1)
                if (param?.contains("&") == true) {
                    param = param!!.split("&").toTypedArray()[0]
                }

            } else {
                action = temp
            }
        }
        // A null intent or a link without "?" also leaves param null and shows the empty state.
        param?.let { themeId.postValue(it.toInt()) } ?: nothingLoaded()
    }

    private fun loadThemeData(id: Int) {
        // postValue hands the result to the themeItem observer. A successful call with a null body
        // is treated like a failure.
        RestfulApi.themesService.getThemeById(id).enqueue(
            onSuccess = { item ->
                item?.apply {
                    themeItem.postValue(this)
                } ?: nothingLoaded()
            },
            onFailure = {
                nothingLoaded()
            }
        )
    }

    private fun nothingLoaded() {
        binding.lottieAnimationView.visible()
        binding.materialCardView.gone()
        binding.screenshotsCardView.gone()
        binding.downloadThemeButton.gone()
        binding.followThemeButton.gone()
        binding.lottieAnimationView.setAnimation(R.raw.empty_box_lottie)
        // The empty-box animation restarts endlessly until the activity is closed.
        binding.lottieAnimationView.repeatMode = LottieDrawable.RESTART
        binding.lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        binding.lottieAnimationView.playAnimation()
        progressDialog.dismiss()
    }

    private fun initListeners(themeItem: ThemeItem) {
        binding.downloadThemeButton.setOnClickListener {
            if (!themeIsDownloading) {
                // Overwrite is enabled, so a theme that is already present is downloaded again.
                ThemesDownloadProvider(context, themeItem).setOverwrite(true)
                    .setListener(object : Listener() {
                        override fun startDownloading() {
                            super.startDownloading()
                            themeIsDownloading = true
                            // View updates from the download callbacks go through Utils.runOnUi,
                            // which is given the activity.
                            Utils.runOnUi(activity) {
                                binding.downloadThemeButton.text =
                                    context.getString(R.string.downloading_theme)
                            }
                        }

                        override fun downloadComplete() {
                            super.downloadComplete()
                            themeIsDownloading = false
                            Utils.runOnUi(activity) { updateDownloadButton(themeItem) }
                        }
                    }).start()
            }
        }
        // Each call replaces the previous click listeners, so a repeated item post rebinds the
        // buttons to the newer item.
        binding.followThemeButton.setOnClickListener { followTheme() }
    }

    private fun setThemeInfo(themeItem: ThemeItem) {
        themeItem.apply {
            binding.themeTitleTextview.text = title
            binding.themeAuthorTextview.text = author
            binding.themeVersionTextview.text = version
            var tmp = emuiVersion
            if (tmp.isNotEmpty()) {
                // Example: emuiVersion "10/11" adds the tags "10" and "11". The isNotEmpty checks
                // skip the single empty piece a blank string would split into.
                tmp.split("/".toRegex()).toTypedArray().forEach {
                    addTag(binding.tagsLinearLayout, it)
                }
            }
            tmp = tags
            if (tmp.isNotEmpty()) {
                tmp.split(",".toRegex()).toTypedArray().forEach {
                    addTag(binding.tagsLinearLayout, it)
                }
            }
            // Tags are only appended and the layout is never cleared, so a second item post would
            // add tags again.
            loadScreenshotsPreview(binding.screenshotsLinearlayout, this)
            updateDownloadButton(this)
        }
    }

    /**
     * Called both when the info is first shown and after a download completes, so the label
     * reflects the new state.
     */
    internal fun updateDownloadButton(themeItem: ThemeItem) {
        setDownloadButtonText(themeItem, binding.downloadThemeButton)
    }

    private fun addTag(linearLayout: LinearLayout, text: String) {
        // Inflated without a parent, so the layout params are set by hand below.
        val textView = LayoutInflater.from(context).inflate(R.layout.tag_item, null, false) as TextView
        textView.text = text

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Margins on LinearLayout.LayoutParams are in pixels, so the 5 is not density-scaled.
        lp.marginStart = 5
        lp.marginEnd = 5
        textView.layoutParams = lp
        linearLayout.addView(textView)
    }

    private fun followTheme() {
        // Reachable only through the follow button, which initListeners wires after themeItem
        // holds a value. The dialog opens with sharing disabled.
        ThemeInfoDialog(this, this, themeItem.value!!)
            .enableShare(false)
            .show()
    }
}

/*
 * Lets the user pick an installed icon pack, preview up to 50 of its icons in a grid, adjust
 * conversion settings and then repack the chosen pack with IconRePacker. onCreate loads the pack
 * list once and wires three buttons: select, which fills selectedIconPackItem and triggers the
 * preview; settings, which replaces config; and create, which converts. The conversion reads both
 * selectedIconPackItem and config and grabs a screenshot of the preview grid, so the preview
 * should be filled before converting. Work off the main thread reports back through view posts or
 * Utils.runOnUi, and one shared progress dialog covers both loading and converting.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import coil.load
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityCreateIconPackBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.IconPackItemViewBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.PreviewCovertIconItemBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.SelectIconPackDialogBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.IconPackSettingsDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.BitmapCallback
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.IconPackManager
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.IconPackManager.IconPackItem
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.IconRePacker
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateIconPackActivity : BaseAppCompatActivity() {
    /**
     * Shared by preview loading and conversion; only its message changes between the two, and lazy
     * creation defers it until the activity exists.
     */
    private val progressDialog by lazy {
        CustomProgressDialog(activity, context, false)
    }

    private lateinit var binding: ActivityCreateIconPackBinding
    private val iconPackManager by lazy { IconPackManager(context) }

    private val previewIconsAdapter = GroupAdapter<GroupieViewHolder>()
    private val iconPacksList = mutableListOf<IconPackItem>()

    /**
     * Stays null until a pack is chosen in SelectIconPackDialog; while null the create button does
     * nothing.
     */
    private var selectedIconPackItem: IconPackItem? = null
    /**
     * Starts from defaults and is swapped wholesale by the settings dialog callback, so a
     * conversion uses whatever was last confirmed there.
     */
    private var config = IconPackSettingsDialog.Config()

    companion object {
        // With the grid's 4 columns, 50 icons fill 12 full rows plus one row of 2.
        private const val MAX_PREVIEW_COUNT = 50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateIconPackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loaded once per activity creation, so packs installed later only appear after the
        // activity is recreated.
        iconPacksList.addAll(iconPackManager.getIconPacks(true))
        previewIconsAdapter.configure(binding.previewIconPackRecyclerview, 4)

        binding.selectIconPackButton.setOnClickListener {
            // An empty list shows a store-search prompt instead of the picker; which store page is
            // offered depends on Config.SERVICE_PROVIDER being 1 or not.
            if (iconPacksList.isEmpty()) {
                CustomAlertDialog(activity, context).apply {
                    setMessage(R.string.you_dont_have_icon_packs)
                    if (Config.SERVICE_PROVIDER == 1) {
                        addButton(getString(R.string.get_it_on_appgallery)) {
                            val url = "https://appgallery.huawei.com/#/search/icon%20pack"
                            Utils.openPageInBrowser(context, url)
                        }
                    } else {
                        addButton(getString(R.string.get_it_on_google_play)) {
                            val url = "https://play.google.com/store/search?q=icon%20pack"
                            Utils.openPageInBrowser(context, url)
                        }
                    }
                    show()
                }
            } else {
                SelectIconPackDialog(activity, context) {
                    selectedIconPackItem = it
                    showSelectedIcons()
                }.show()
            }
        }

        binding.createIconPackButton.setOnClickListener {
            convertSelectedIconPack()
        }

        binding.createIconPackSettingsButton.setOnClickListener {
            IconPackSettingsDialog(context, config) {
                config = it
            }.show()
        }

        InterstitialAdProvider.getInstance().show(activity)
    }

    /**
     * Shows the preview area, clears any previous pack's icons and loads up to MAX_PREVIEW_COUNT
     * bitmaps from the selected pack on a background dispatcher.
     */
    private fun showSelectedIcons() {
        binding.previewConstraintLayout.visible()

        // Clearing first makes choosing another pack replace the grid rather than append to it.
        previewIconsAdapter.clear()
        progressDialog.setMessage(R.string.please_wait)
        progressDialog.show()

        CoroutineScope(Dispatchers.Default).launch {
            selectedIconPackItem?.iconPack?.getAllIconsBitmapsByComponentName(
                defaultBitmap = null,
                iconsLimit = MAX_PREVIEW_COUNT,
                callback = object : BitmapCallback() {
                    override fun iconIsLoaded(
                        packageName: String,
                        componentName: String,
                        bitmapIcon: Bitmap,
                        currentIndex: Int,
                        totalSize: Int
                    ) {
                        // The callback runs on the Default dispatcher, so each add is posted to
                        // the RecyclerView to change the adapter on the UI thread.
                        binding.previewIconPackRecyclerview.post {
                            previewIconsAdapter.add(PreviewIconItem(bitmapIcon))
                        }
                    }
                }
            )
            // Reached after the bitmap loading call returns, then hops to the UI thread because
            // dialogs must be touched there.
            Utils.runOnUi(activity) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Starts the conversion for the chosen pack; progress callbacks rewrite the dialog text, e.g.
     * "12 of 300", and completion swaps it for a result dialog.
     */
    private fun convertSelectedIconPack() {
        selectedIconPackItem?.let { selectedIconPackItem ->
            progressDialog.apply {
                setMessage(R.string.wait_converting_icons)
                show()
            }
            IconRePacker(
                context = context,
                iconPackItem = selectedIconPackItem,
                config = config,
                previewBitmap = getPreviewBitmap()
            ).convertIconPack(
                progress = { current, total ->
                    Utils.runOnUi { progressDialog.setMessage("$current of $total") }
                },
                onPackStarted = {
                    Utils.runOnUi(activity) { progressDialog.setMessage(R.string.wait_converting_icons) }
                },
                onComplete = {
                    Utils.runOnUi(activity) {
                        progressDialog.dismiss()
                        CustomAlertDialog(context, R.string.complete, R.string.converting_icons_done).apply {
                            addButton(R.string.ok)
                            addButton(R.string.open_theme_manager) {
                                // Launches the app whose package name is given; a false result
                                // means it could not be opened and a toast is shown, while the
                                // dialog is closed either way.
                                val result = Utils.executeAppByPackage(context, "com.huawei.android.thememanager", true)
                                if (!result) {
                                    Toast.makeText(context, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
                                }
                                dismiss()
                            }
                        }.show()
                    }
                }
            )
        }
    }

    /**
     * Renders the preview grid into a bitmap that is handed to IconRePacker.
     */
    private fun getPreviewBitmap(): Bitmap {
        val recyclerView = binding.previewIconPackRecyclerview
        // Scrolling to the top and forcing a measure and layout at the view's current size makes
        // the screenshot show the first rows.
        recyclerView.scrollToPosition(0)
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(recyclerView.left, recyclerView.top, recyclerView.right, recyclerView.bottom)
        return ImageUtils.getViewScreenshotBitmap(recyclerView)
    }

    /**
     * Grid cell showing one already-loaded preview bitmap through Coil, one column wide.
     */
    class PreviewIconItem(private val bitmap: Bitmap) : BindableItem<PreviewCovertIconItemBinding>() {
        override fun getLayout(): Int = R.layout.preview_covert_icon_item

        override fun initializeViewBinding(view: View): PreviewCovertIconItemBinding {
            return PreviewCovertIconItemBinding.bind(view)
        }

        override fun bind(viewBinding: PreviewCovertIconItemBinding, position: Int) {
            viewBinding.root.load(bitmap)
        }

        /**
         * Returning the instance hash code gives every item its own view type.
         */
        override fun getViewType(): Int = hashCode()

        override fun getSpanSize(spanCount: Int, position: Int): Int = 1
    }

    /**
     * Picker listing every entry of the outer iconPacksList; tapping a row passes that pack to
     * selectedIconPack and closes the dialog.
     */
    inner class SelectIconPackDialog(
        activity: Activity,
        context: Context,
        private val selectedIconPack: (IconPackItem) -> Unit
    ) : BlurredAlertDialog(activity, context) {
        private val binding = SelectIconPackDialogBinding.inflate(layoutInflater)
        private val adapter = GroupAdapter<GroupieViewHolder>()

        init {
            setView(binding.root)
            adapter.configure(binding.recyclerView, spanCount = 1)
            for (iconPackItem in iconPacksList) {
                adapter.add(SelectIconPackItem(iconPackItem))
            }
        }

        inner class SelectIconPackItem(
            private val iconPackItem: IconPackItem
        ) : BindableItem<IconPackItemViewBinding>() {
            override fun getLayout() = R.layout.icon_pack_item_view

            override fun initializeViewBinding(view: View): IconPackItemViewBinding {
                return IconPackItemViewBinding.bind(view)
            }

            override fun getViewType(): Int = hashCode()

            override fun bind(viewBinding: IconPackItemViewBinding, position: Int) {
                viewBinding.root.apply {
                    text = iconPackItem.name
                    // A package that is no longer installed yields no icon, and the row still
                    // shows its name.
                    val packageIcon = try {
                        this@SelectIconPackDialog.context.packageManager.getApplicationIcon(iconPackItem.packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    setCompoundDrawablesWithIntrinsicBounds(packageIcon, null, null, null)
                    setOnClickListener {
                        selectedIconPack.invoke(iconPackItem)
                        dismiss()
                    }
                }
            }
        }
    }
}

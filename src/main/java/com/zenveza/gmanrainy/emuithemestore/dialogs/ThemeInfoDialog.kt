/*
 * Builds a dialog that shows details for one theme and offers actions on it: rating, following,
 * sharing, reporting, deleting, updating and signing up for sale notices. Construction inflates
 * the layout first, then starts three background loads whose results are posted back onto the
 * views: designer contacts, theme info text and the user's stored rating. It then wires the button
 * click listeners. Login state from LoginProvider and install state from InstalledThemes gate most
 * actions; when either check fails, a CustomAlertDialog explains what is needed. Subclasses can
 * override onDeleteTheme to react after the theme file is removed.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.Toast
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessagesProvider
import com.zenveza.gmanrainy.emuithemestore.data.Designers
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.databinding.ThemeInfoDialogBinding
import com.zenveza.gmanrainy.emuithemestore.deeplink.DeepLinkProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetUserThemeRatingRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.SetUserThemeRatingRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.storagepermission.ThemesDirectoryProvider
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.EmojiRatingView
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import de.jupf.staticlog.Log
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Dialog for a single ThemeItem. The update button is made visible only when a caller passes
 * showUpdateButton as true. ThemesDirectoryProvider supplies the getThemesDirectory call that
 * deleteTheme searches. The class is open so subclasses can override onDeleteTheme.
 */
open class ThemeInfoDialog(
    activity: Activity,
    context: Context,
    private val themeItem: ThemeItem,
    private val showUpdateButton : Boolean = false
) : BlurredAlertDialog(activity, context), ThemesDirectoryProvider {
    /**
     * Assigned in initViews, which the init block runs before any other code reads it; reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ThemeInfoDialogBinding

    /**
     * Order matters: initViews creates the binding that clickListeners then attaches listeners to.
     */
    init {
        initViews()
        clickListeners()
    }

    /**
     * Inflates and attaches the layout, starts the asynchronous loads, then decides which optional
     * buttons to show. This method only switches buttons to visible and never hides them, so a
     * failed condition leaves a button as the layout defines it.
     */
    private fun initViews() {
        binding = ThemeInfoDialogBinding.inflate(layoutInflater)
        setView(binding.root)
        loadDesignerContactInfo()
        loadThemeInfo()
        initRatingView()
        // The delete button is offered only when the theme's uniqid is in the installed list when
        // the dialog is built.
        if (InstalledThemes.getInstance().checkThemeIsInstalled(themeItem.uniqid))
            binding.deleteThemeButton.visible()
        if (showUpdateButton)
            binding.updateThemeButton.visible()
        // Sale sign-up is offered only for a paid theme that is not on sale now, has a
        // notification channel and is not rewarded. The non-null channel check here is what makes
        // the !! in notifyOnSale hold.
        if (themeItem.isPaid && !themeItem.isSale && themeItem.saleNotificationChannel != null && !themeItem.isRewarded)
            binding.subscribeForSaleButton.visible()
    }

    /**
     * Has two parts: it fetches the user's stored rating to preselect it, and it installs a
     * listener that validates and sends new ratings. The fetch is not gated on login, so it is
     * sent with whatever userId LoginProvider currently holds.
     */
    private fun initRatingView() {
        val call = RestfulApi.getThemesService().getUserThemeRating(
            GetUserThemeRatingRequest(themeItem.id, LoginProvider.getInstance().userId)
        )
        // -1 means the user has not rated this theme yet
        call.enqueue({
            if (it != null && it.data != -1) {
                // Posting to the view runs the rating update on the UI thread, whichever thread
                // delivers the callback.
                binding.emojiRatingView.post {
                    binding.emojiRatingView.setCurrentRating(it.data)
                }
            }
        })
        binding.emojiRatingView.setRatingListener(object : EmojiRatingView.RatingListener() {
            // The Boolean result reports whether the rating was submitted. It is true as soon as
            // the save request is queued, before any server reply, and false when the user must
            // first log in or install the theme.
            override fun onChanged(rating: Int): Boolean {
                return if (LoginProvider.getInstance().isLoggedIn) {
                    // Install state is checked again at tap time rather than reused from dialog
                    // creation, so a delete made in this dialog is taken into account.
                    if (InstalledThemes.getInstance().checkThemeIsInstalled(themeItem.uniqid)) {
                        val call = RestfulApi.getThemesService().setUserThemeRating(
                            SetUserThemeRatingRequest(themeItem.id, LoginProvider.getInstance().userId, rating)
                        )
                        call.enqueue({
                            // A reply with code 1 counts as a first rating and also plays the like
                            // animation. Any other reply, including a null one, shows the updated
                            // message. Both branches go through runOnUiThread because they create
                            // UI.
                            if (it?.code == 1) {
                                activity.runOnUiThread {
                                    Toast.makeText(context, R.string.rating_added, Toast.LENGTH_SHORT).show()
                                    LottieAnimationDialog(context, R.raw.like_lottie, 1).show()
                                }
                            } else {
                                activity.runOnUiThread {
                                    Toast.makeText(context, R.string.rating_updated, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                        true
                    } else {
                        // The rating is refused until the theme is installed, and the alert only
                        // offers an OK button.
                        CustomAlertDialog(activity, context).apply {
                            addLottieAnimation(R.raw.emoji_shock_lottie)
                            setMessage(R.string.need_install_theme_for_rate)
                            addButton(R.string.ok)
                            show()
                        }
                        false
                    }
                } else {
                    // Without login the rating is refused. The alert's login button opens
                    // LoginActivity in login-only mode and closes the alert.
                    CustomAlertDialog(activity, context).apply {
                        addLottieAnimation(R.raw.emoji_shock_lottie)
                        setMessage(R.string.need_login_for_set_rating)
                        addButton(R.string.login) {
                            LoginActivity.openForLoginOnly(context)
                            dismiss()
                        }
                        addButton(R.string.ok)
                        show()
                    }
                    false
                }
            }
        })
    }

    /**
     * Builder-style toggle that returns this so it can be chained, for example
     * ThemeInfoDialog(...).enableShare(false).show(). It works any time after construction because
     * the binding already exists by then.
     */
    fun enableShare(enableShare: Boolean): ThemeInfoDialog {
        if (enableShare) {
            binding.shareImageButton.visible()
        } else {
            binding.shareImageButton.gone()
        }
        return this
    }

    /**
     * Maps each button to its action. Every handler reads login, purchase or install state at tap
     * time rather than at dialog creation.
     */
    private fun clickListeners() {
        binding.likeImageButton.setOnClickListener { followTheme() }
        binding.shareImageButton.setOnClickListener { shareTheme() }
        binding.alertButton.setOnClickListener { showComplaintAlert() }
        binding.deleteThemeButton.setOnClickListener { deleteTheme() }
        binding.updateThemeButton.setOnClickListener { updateTheme() }
        binding.subscribeForSaleButton.setOnClickListener { notifyOnSale() }
    }

    /**
     * The !! on saleNotificationChannel relies on the button being shown only when the channel is
     * non-null (see initViews). Success and failure are each reported through their own callback
     * as a long toast.
     */
    private fun notifyOnSale() {
        CloudMessagesProvider.subscribe(
            context,
            themeItem.saleNotificationChannel!!,
            {
                Toast.makeText(context, context.getString(R.string.success_signed_sale), Toast.LENGTH_LONG).show()
            },
            {
                Toast.makeText(context, "You were unable to sign up for the sale", Toast.LENGTH_LONG).show()
            }
        )
    }

    /**
     * Hands the theme's current metadata to ShareThemeActivity under the update_theme action.
     * Multi-value fields are split into arrays. For example, emuiVersion "10/11" becomes
     * ["10","11"] and tags "dark, blue" become ["dark"," blue"]; the space is kept because the
     * split is on "," alone.
     */
    private fun updateTheme() {
        val intent = Intent(
            context,
            ShareThemeActivity::class.java
        )
        intent.action = "update_theme"
        intent.putExtra("update_theme_uniqid", themeItem.uniqid)
        intent.putExtra("update_theme_emui_versions", themeItem.emuiVersion.split("/").toTypedArray())
        intent.putExtra("update_theme_tags", themeItem.tags.split(",").toTypedArray())
        intent.putExtra("update_theme_scope", themeItem.scope)
        activity.startActivity(intent)
    }

    /**
     * Removes the theme's .hwt file from the themes directory. The name is the uniqid plus ".hwt",
     * matched case-sensitively, so for uniqid abc123 only abc123.hwt matches. Nothing happens when
     * the uniqid is empty, the directory is null or no file matches.
     */
    private fun deleteTheme() {
        val fileName = themeItem.uniqid
        if (fileName != "") {
            val file = getThemesDirectory()
            file ?: return
            val files = file.listFiles()
            val themeFile = files.firstOrNull { it.name.equals("$fileName.hwt", ignoreCase = false) }
            // The installed list and the button change only after delete() reports success, so
            // they keep matching what is on disk.
            if (themeFile?.delete() == true) {
                binding.deleteThemeButton.gone()
                InstalledThemes.getInstance().removeInstalledTheme(fileName)
                // Hook for subclasses; the default implementation shows a toast.
                onDeleteTheme()
            }
        }
    }

    /**
     * Complaints require login. For a paid theme the dialog opens only if BillingProvider returns
     * a purchase, and that purchase's orderId is attached; when isPurchased returns null nothing
     * is shown at all. A free theme opens the dialog without an order id.
     */
    private fun showComplaintAlert() {
        if (LoginProvider.getInstance().isLoggedIn) {
            if (themeItem.isPaid) {
                BillingProvider.isPurchased(themeItem.allProductIds)?.apply {
                    ComplaintDialog(binding.root.context, themeItem.id)
                        .setOrderId(orderId)
                        .show()
                }
            } else
                ComplaintDialog(binding.root.context, themeItem.id)
                    .show()
        } else
            CustomAlertDialog(activity, context).apply {
                addLottieAnimation(R.raw.emoji_shock_lottie)
                setMessage(R.string.send_complaint_need_login)
                addButton(R.string.login) {
                    LoginActivity.openForLoginOnly(context)
                    dismiss()
                }
                addButton(R.string.ok)
                show()
            }
    }

    /**
     * The unfollow request is nested inside the follow callback, so it starts only after the
     * follow reply. A null reply or any other code does nothing.
     */
    private fun followTheme() {
        if (LoginProvider.getInstance().isLoggedIn) {
            // code 1: followed now, code 0: already followed, so unfollow instead
            RestfulApi.getThemesService().followTheme(
                LoginProvider.getInstance().userId,
                themeItem.id
            ).enqueue({
                if (it?.code == 1) {
                    activity.runOnUiThread {
                        // The like animation is shown via runOnUiThread because it is created from
                        // inside the network callback.
                        LottieAnimationDialog(context, R.raw.like_lottie, 1).show()
                    }
                } else if (it?.code == 0) {
                    RestfulApi.getThemesService().unfollowTheme(
                        LoginProvider.getInstance().userId,
                        themeItem.id
                    ).enqueue({
                        if (it?.code == 1) {
                            activity.runOnUiThread {
                                Toast.makeText(context, R.string.theme_is_unfollowed, Toast.LENGTH_LONG).show()
                            }
                        }
                    })
                }
            })
        } else
            CustomAlertDialog(activity, context).apply {
                addLottieAnimation(R.raw.emoji_shock_lottie)
                setMessage(R.string.need_login_for_set_rating)
                addButton(R.string.login) {
                    LoginActivity.openForLoginOnly(context)
                    dismiss()
                }
                addButton(R.string.ok)
                show()
            }
    }

    /**
     * Shows a progress dialog while DeepLinkProvider builds a link from the theme id, title and
     * thumbnail. The callback receives the finished link as it, and the method then opens a
     * plain-text share.
     */
    private fun shareTheme() {
        val progressDialog = CustomProgressDialog(
            activity,
            context,
            null,
            context.getString(R.string.please_wait),
            false
        )
        progressDialog.show()
        DeepLinkProvider.createDeepLink(
            context,
            "https://share-links.example/share?id=${themeItem.id}",
            themeItem.title,
            themeItem.thumbnail
        ) {
            // The dismiss goes through runOnUiThread, so it runs on the UI thread whatever thread
            // calls back.
            activity.runOnUiThread { progressDialog.dismiss() }
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                val text = "Look at this theme: ${themeItem.title}\n"
                val linkShare = "It can be found: $it\n"
                val extratext = "Sent by Themes for Huawei & Honor"
                // The message has three lines: the title line, the line with the link and the
                // sign-off. For example, a theme called Night gives "Look at this theme: Night",
                // then the link line.
                putExtra(Intent.EXTRA_TEXT, text + linkShare + extratext)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The contact button is offered only for themes that are installed or purchased. The &&
     * short-circuits, so BillingProvider is queried only for paid themes. The work runs on a plain
     * new Thread because the fallback execute() call blocks, and all view changes are posted to
     * mailButton.
     */
    private fun loadDesignerContactInfo() {
        val themePurchased = themeItem.isPaid && BillingProvider.isPurchased(themeItem.allProductIds) != null
        if (InstalledThemes.getInstance().checkThemeIsInstalled(themeItem.uniqid) || themePurchased) {
            // Designer info comes from the local cache or, failing that, a blocking network call
            Thread {
                Log.debug("themeItem.designerInfoId = ${themeItem.designerInfoId}")
                // A designerInfoId of 0 means no designer is linked, so nothing is loaded and the
                // button stays as the layout defines it.
                if (themeItem.designerInfoId != 0) {
                    try {
                        // The local Designers cache is tried first; the network is used only on a
                        // cache miss.
                        var designerInfoItem = Designers.getInstance().getDesigner(themeItem.designerInfoId)
                        Log.debug("designerInfoItem = $designerInfoItem")
                        if (designerInfoItem == null) {
                            val response = RestfulApi.getDesignersService()
                                .getDesigner(themeItem.designerInfoId)
                                .execute()
                            // A fetched designer is stored with addDesigner so later dialogs find
                            // it in the cache. A null body leaves the cache unchanged and ends the
                            // thread at the next check.
                            designerInfoItem = response.body()
                            designerInfoItem ?. apply {
                                Designers.getInstance().addDesigner(this)
                            }
                        }
                        // return@Thread leaves only the Runnable lambda, ending the background
                        // work without touching any view.
                        designerInfoItem ?: return@Thread
                        binding.mailButton.post {
                            binding.mailButton.visible()
                            // designerInfoItem is a captured var, so Kotlin cannot smart-cast it
                            // inside the lambda and !! is needed; the check above has already made
                            // it non-null.
                            val designer = designerInfoItem!!.designer
                            val telegram = designerInfoItem!!.telegram
                            val email = designerInfoItem!!.email
                            val telegramChannel = designerInfoItem!!.telegramChannel
                            // The label is the contact_with_designer text, a space, then the
                            // designer name.
                            binding.mailButton.text = String.format("%s %s", binding.mailButton.context.getString(R.string.contact_with_designer), designer)
                            binding.mailButton.setOnClickListener {
                                CustomAlertDialog(activity, binding.mailButton.context).apply {
                                    setMessage("${binding.mailButton.context.getString(R.string.contact_with_designer)} $designer")
                                    addLottieAnimation(R.raw.developer_contact_lottie)
                                    // Each contact button is added only when its value is
                                    // non-null, not the literal text "null" and not empty. If all
                                    // three values fail, no contact button is added.
                                    if (telegram != null && telegram != "null" && telegram.isNotEmpty())
                                        addButton("Telegram") {
                                            // Opening Telegram is tried only when the Telegram app
                                            // is installed; otherwise an alert offers the store
                                            // page or copying the link.
                                            if (Utils.isAppInstalled(binding.mailButton.context, "org.telegram.messenger")) {
                                                try {
                                                    // Accepts either a full t.me link or a handle. A
                                                    // handle such as @artist has its first character
                                                    // dropped and becomes a t.me address for artist.
                                                    val i = if (telegram.contains("https://t.me/")) {
                                                        val uri = Uri.parse(telegram)
                                                        Intent(Intent.ACTION_VIEW, uri)
                                                    } else {
                                                        // Drop the leading '@' of the user name
                                                        val telegramUrl = telegram.substring(1)
                                                        val uri = Uri.parse("https://t.me/$telegramUrl")
                                                        Intent(Intent.ACTION_VIEW, uri)
                                                    }
                                                    binding.mailButton.context.startActivity(i)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }

                                            } else {
                                                CustomAlertDialog(activity, binding.mailButton.context).apply {
                                                    addLottieAnimation(R.raw.emoji_shock_lottie)
                                                    setMessage(R.string.cant_have_telegram_message)
                                                    addButton(R.string.google_play_page) {
                                                        binding.mailButton.context.startActivity(
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(binding.mailButton.context.getString(R.string.telegram_googleplay))
                                                            )
                                                        )
                                                        dismiss()
                                                    }
                                                    addButton(R.string.copy_telegram_chat) {
                                                        try {
                                                            val clipboard = binding.mailButton.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                            // A handle is turned into a t.me link before
                                                            // copying; a value that already contains a full t.me
                                                            // link is copied as it is.
                                                            val telegramLink = if (telegram.contains("https://t.me/")) telegram else "http://t.me/${telegram.substring(1)}"
                                                            val clip = ClipData.newPlainText("", telegramLink)
                                                            clipboard.setPrimaryClip(clip)
                                                            dismiss()
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                    show()
                                                }
                                            }
                                        }
                                    // Unlike the personal contact, the channel value is parsed as
                                    // a URI directly and is never built from a handle.
                                    if (telegramChannel != null && telegramChannel != "null" && telegramChannel.isNotEmpty())
                                        addButton("Telegram Channel") {
                                            if (Utils.isAppInstalled(binding.mailButton.context, "org.telegram.messenger")) {
                                                try {
                                                    val uri = Uri.parse(telegramChannel)
                                                    val i = Intent(Intent.ACTION_VIEW, uri)
                                                    binding.mailButton.context.startActivity(i)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }

                                            } else {
                                                CustomAlertDialog(activity, binding.mailButton.context).apply {
                                                    addLottieAnimation(R.raw.emoji_shock_lottie)
                                                    setMessage(R.string.cant_have_telegram_message)
                                                    addButton(R.string.google_play_page) {
                                                        binding.mailButton.context.startActivity(
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                Uri.parse(binding.mailButton.context.getString(R.string.telegram_googleplay))
                                                            )
                                                        )
                                                        dismiss()
                                                    }
                                                    addButton(R.string.copy_telegram_chat) {
                                                        try {
                                                            val clipboard = binding.mailButton.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                            // The raw channel value is copied without any
                                                            // conversion.
                                                            val clip = ClipData.newPlainText("", telegramChannel)
                                                            clipboard.setPrimaryClip(clip)
                                                            dismiss()
                                                        } catch (e: Exception) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                    show()
                                                }
                                            }
                                        }
                                    if (email != null && email != "null" && email.isNotEmpty())
                                        addButton("Email") {
                                            // Opens a mailto chooser with the subject "title
                                            // (version)", for example "Night (1.2)".
                                            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
                                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "${themeItem.title} (${themeItem.version})")
                                            binding.mailButton.context.startActivity(Intent.createChooser(emailIntent, binding.mailButton.context.getString(R.string.send_email)))
                                        }
                                    show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // This catch covers only the cache lookup and the network call on this
                        // thread. Errors inside the posted UI block or the click handlers run
                        // later on the UI thread and are not caught here.
                        e.printStackTrace()
                    }
                }
            }.start()
        }
    }

    /**
     * Fetches the brief info and the changelog. Each is shown only when it is non-null and
     * non-blank after trimming, it is rendered as HTML, and its view update is posted so it runs
     * on the UI thread.
     */
    private fun loadThemeInfo() {
        RestfulApi.getThemesService().getThemeInfo(themeItem.id)
            .enqueue({ themeInfo ->
                if (themeInfo != null) {
                    Log.debug("")
                    if (themeInfo.briefinfo != null && !themeInfo.briefinfo.trim().isBlank()) {
                        binding.briefInfoTextView.post {
                            binding.briefInfoTextView.text = Html.fromHtml(themeInfo.briefinfo.trim())
                            binding.briefInfoTextView.visible()
                        }
                    }
                    if (themeInfo.changelog != null && !themeInfo.changelog.trim().isBlank()) {
                        binding.changelogTextView.post {
                            try {
                                val locale = context.resources.configuration.locale
                                // Dates are stored in seconds
                                val unxiTime = (if (themeItem.updateDate == 0) themeItem.uploadDate else themeItem.updateDate) * 1000L
                                Log.debug("unxiTime = $unxiTime")
                                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", locale)
                                val netDate = Date(unxiTime)
                                val date = simpleDateFormat.format(netDate)
                                // Shows a bold date line above the changelog. The untrimmed
                                // changelog is used here, although the blank check above trims it.
                                binding.changelogTextView.text = Html.fromHtml("<b>$date</b><br>${themeInfo.changelog}")
                            } catch (ex: Exception) {
                                // If building the date fails, the changelog is shown without it.
                                binding.changelogTextView.text = Html.fromHtml(themeInfo.changelog)
                            }
                            binding.changelogTextView.visible()
                        }
                    }
                }
            })
    }

    /**
     * Called only after the theme file was deleted successfully. An override that does not call
     * super drops this toast.
     */
    open fun onDeleteTheme() {
        Toast.makeText(context, R.string.theme_removed_from_device, Toast.LENGTH_SHORT).show()
    }
}

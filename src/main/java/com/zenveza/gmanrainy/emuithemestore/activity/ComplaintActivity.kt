/*
 * Lets the user pick one of their installed or purchased themes, choose a complaint reason, write
 * a message and send it. onCreate shows a progress dialog and starts loadThemesList, whose success
 * callback fills sourceList and filteredList and builds the grid through updateAdapter. Each
 * keystroke in the search field calls onQuery, which refilters filteredList from sourceList and
 * rebuilds the adapter. Tapping a ComplaintItem calls recyclerViewListClicked, which swaps the
 * theme list for the complaint form and records selectedThemeId and orderId. The send button then
 * either opens an e-mail chooser or posts a SetThemeComplaintRequest, depending on
 * selectedReasonID.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.IQuery
import com.zenveza.gmanrainy.emuithemestore.adapter.TextViewHeaderItem
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityComplaintBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.ComplaintViewItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.listeners.RecyclerViewClickListener
import com.zenveza.gmanrainy.emuithemestore.listeners.setTouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetThemesByUniqIds
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.SetThemeComplaintRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

class ComplaintActivity : BaseAppCompatActivity(), RecyclerViewClickListener, IQuery {

    private lateinit var binding: ActivityComplaintBinding
    private lateinit var progressDialog: CustomProgressDialog
    /**
     * Set together with selectedReasonID by a button in the reason dialog, and used as the e-mail
     * subject or the request's reason.
     */
    private var selectedReason: String? = null
    /**
     * Position of the chosen reason in reasonsArray; it starts at 0, so before any choice it
     * equals the first reason's index.
     */
    private var selectedReasonID = 0
    /**
     * Id of the last tapped theme; it is sent both in the e-mail text and in the service request.
     */
    private var selectedThemeId = 0
    /**
     * Order id of the purchase of the tapped paid theme, or null for a free theme.
     */
    private var orderId: String?= null
    /**
     * Both limits are read from integer resources in onCreate; only the minimum blocks sending,
     * and the maximum is only shown in the length counter.
     */
    private var messageMinLength = 0
    private var messageMaxLength = 0
    /**
     * Every theme returned by the server; onQuery always filters from this list, never from
     * filteredList.
     */
    private var sourceList: MutableList<ThemeItem> = arrayListOf()
    /**
     * Subset of sourceList matching the current search text; updateAdapter reads only this list.
     */
    private val filteredList: MutableList<ThemeItem> = arrayListOf()
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var reasonsArray: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComplaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On Android R and later the status bar is hidden through the insets controller; older
        // versions use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setMessage(R.string.please_wait)
        // Stays visible until loadThemesList's callbacks dismiss it.
        progressDialog.show()
        adapter.configure(binding.themesRecyclerView, 3)
        messageMinLength = context.resources.getInteger(R.integer.complaint_message_min_length)
        messageMaxLength = context.resources.getInteger(R.integer.complaint_message_max_length)
        initListeners()
        loadThemesList()
    }

    private fun initListeners() {
        binding.selectReasonButton.setOnClickListener {
            reasonsArray = context.resources.getStringArray(R.array.complaint_reasons)
            val dialog = CustomAlertDialog(activity, context)
            // Counts the reasons so each button gets its own index; copying it into the val id
            // before the lambda matters, because a lambda capturing the var would see its final
            // value. For three reasons the buttons store 0, 1 and 2.
            var reasonId = 0
            for (reason in reasonsArray) {
                val id = reasonId
                dialog.addButton(reason) {
                    selectedReasonID = id
                    selectedReason = reason
                    binding.selectReasonButton.text = selectedReason
                    // The message area only appears once a reason has been chosen.
                    binding.complaintAdditionalConstraintLayout.visible()
                    dialog.cancel()
                }
                reasonId++
            }
            dialog.show()
        }
        binding.messageEdittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Shows the typed length against the maximum, e.g. 12 characters with a maximum of
                // 500 gives "12/500".
                binding.messageLengthTextview.text =
                    String.format("%s/%s", charSequence.length, messageMaxLength)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        binding.sendComplaintButton.setOnClickListener {
            // Messages shorter than the minimum never reach either branch and get the error dialog
            // in the else branch instead.
            if (binding.messageEdittext.text.length >= messageMinLength) {
                // The reason at index 2 is sent by e-mail instead of the complaints service
                if (selectedReasonID == 2) {
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))
                    emailIntent.putExtra("android.intent.extra.SUBJECT", selectedReason)
                    emailIntent.putExtra(
                        Intent.EXTRA_TEXT, String.format(
                            "Theme ID: %s\n\rMessage: %s",
                            selectedThemeId, binding.messageEdittext.text.toString()
                        )
                    )
                    context.startActivity(
                        Intent.createChooser(
                            emailIntent, context.getString(R.string.send_email)
                        )
                    )
                } else {

                    // When a Magic version is reported, the OS string becomes "MagicUI <version>";
                    // a null or empty value falls back to "EMUI <version>".
                    var OS = EmuiChecker2.getMagicVersionValue()
                    OS = if (!OS.isNullOrEmpty()) "MagicUI $OS" else "EMUI ${EmuiChecker2.getEmuiVersionValue()}"
                    RestfulApi.getComplaintsService().setComplaint(
                        SetThemeComplaintRequest(
                            themeId = selectedThemeId,
                            reason = selectedReason!!,
                            message = binding.messageEdittext.text.toString(),
                            email = LoginProvider.getInstance().email!!,
                            device = Build.MODEL,
                            os = OS,
                            appVersion = Utils.getAppVersionName(context)!!,
                            orderId = orderId
                        )
                    ).enqueue({
                        // Only a response code of 1 counts as success; any other code, or a null
                        // response, shows the not-sent error.
                        if (it?.code == 1) {
                            val dialog = CustomAlertDialog(context)
                                .addLottieAnimation(R.raw.developer_contact_lottie)
                                .setMessage(getString(R.string.our_specialist_contact_to_you))
                                .addButton(R.string.ok)
                            // Dismissing the success dialog recreates the activity, which clears
                            // the chosen theme, reason and message and reloads the theme list.
                            dialog.setOnDismissListener {
                                smoothRecreate(ComplaintActivity::class.java)
                            }
                            dialog.show()
                        } else {
                            CustomAlertDialog(context, context.getString(R.string.error),
                                context.getString(R.string.complaint_not_sent_error))
                                .addButton(R.string.ok)
                                .show()
                        }
                    },
                        {
                            // The failure callback shows the same error dialog as an unsuccessful
                            // response code.
                            CustomAlertDialog(context, context.getString(R.string.error),
                                context.getString(R.string.complaint_not_sent_error))
                                .addButton(R.string.ok)
                                .show()
                        })
                }
            } else {
                // The error text is filled in with the minimum length so the user sees how many
                // characters are needed.
                CustomAlertDialog(
                    context, context.getString(R.string.error),
                    context.getString(
                        R.string.expanded_description_must_contains,
                        messageMinLength.toString() + ""
                    )
                )
                    .addButton(R.string.ok)
                    .show()
            }
        }
        // Undoes the visibility changes made by recyclerViewListClicked; the chosen theme id,
        // reason and order id are not reset here.
        binding.cancelButton.setOnClickListener {
            binding.cancelButton.visibility = View.GONE
            binding.complaintConstraintlayout.visibility = View.GONE
            binding.themesLinearLayout.visibility = View.VISIBLE
            binding.infoMessageTextView.setText(R.string.select_theme_for_sending_complaint)
        }
        binding.searchQueryEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Filtering runs on every text change, so each keystroke rebuilds the adapter.
                onQuery(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    private fun loadThemesList() {
        val themesService = RestfulApi.getThemesService()
        // The request carries the unique ids of installed themes and the purchased product ids, so
        // the server returns only themes the user has on the device or has bought.
        val purchasedProductIds = BillingProvider.getPurchasedProductIds()
        val service = themesService.getThemesByUniqIds(
            GetThemesByUniqIds(ThemesHelper.getInstalledThemesUniqIds(), purchasedProductIds)
        )
        service.enqueue(
            { result: List<ThemeItem>? ->
                if (result != null) {
                    // Appends to both lists; they start empty, so one call per activity instance
                    // fills them once.
                    sourceList.addAll(result)
                    filteredList.addAll(result)
                    updateAdapter()
                    progressDialog.dismiss()
                }
            },
            { progressDialog.dismiss() })
    }

    /**
     * Rebuilds the whole grid from filteredList, putting paid themes in one section and free
     * themes in another, each with its own header.
     */
    private fun updateAdapter() {
        val freeSection = Section()
        val freeSectionTitle = getString(R.string.free_themes)
        freeSection.header = TextViewHeaderItem(freeSectionTitle)
        val paidSection = Section()
        val paidSectionTitle = getString(R.string.paid_themes)
        paidSection.header = TextViewHeaderItem(paidSectionTitle)
        filteredList.forEach { themeItem ->
            when {
                themeItem.isPaid -> {
                    paidSection.add(ComplaintItem(themeItem, this))
                }
                else -> {
                    freeSection.add(ComplaintItem(themeItem, this))
                }
            }
        }
        adapter.clear()
        // A section's item count includes its header, so more than 1 means it holds at least one
        // theme; an empty section is left out entirely.
        if (freeSection.itemCount > 1) {
            adapter.add(freeSection)
        }
        if (paidSection.itemCount > 1) {
            adapter.add(paidSection)
        }
    }

    /**
     * Switches from the theme grid to the complaint form for the tapped theme.
     */
    override fun recyclerViewListClicked(themeItem: ThemeItem, position: Int) {
        binding.themesLinearLayout.gone()
        binding.complaintConstraintlayout.visible()
        binding.cancelButton.visible()
        binding.infoMessageTextView.setText(R.string.select_reason)
        selectedThemeId = themeItem.id
        if (themeItem.isPaid) {
            // For a paid theme the order id comes from the purchase that BillingProvider finds for
            // any of the theme's product ids; when none is found, the assignment is skipped.
            BillingProvider.isPurchased(themeItem.allProductIds)?.let { orderId = it.orderId }
        } else {
            orderId = null
        }
    }

    override fun onQuery(query: String) {
        // An empty query restores the full list.
        if (query.isEmpty()) {
            filteredList.clear()
            filteredList.addAll(sourceList)
        } else {
            filteredList.clear()
            sourceList.forEach { themeItem ->
                if (themeItem.title.contains(query, true)
                    || themeItem.author.contains(query, true)) {
                    filteredList.add(themeItem)
                }
            }
        }
        updateAdapter()
    }

    /**
     * One grid cell per theme, showing its title and thumbnail and reporting taps back to the
     * activity through callback.
     */
    class ComplaintItem(private val themeItem: ThemeItem, private val callback: RecyclerViewClickListener)
        : BindableItem<ComplaintViewItemBinding>() {
            override fun bind(viewBinding: ComplaintViewItemBinding, position: Int) {
                viewBinding.themeTitleTextview.text = themeItem.title
                // Progressive rendering lets the thumbnail appear gradually while it loads.
                val request = ImageRequestBuilder
                    .newBuilderWithSource(themeItem.thumbnailUri)
                    .setProgressiveRenderingEnabled(true)
                    .build()
                val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(viewBinding.simpleDraweeView.controller)
                    .build()
                viewBinding.simpleDraweeView.controller = controller
                // The tap passes both the theme and its adapter position to the activity.
                viewBinding.root.setTouchAnimationListener {
                    callback.recyclerViewListClicked(themeItem, position)
                }
            }

            override fun initializeViewBinding(view: View): ComplaintViewItemBinding {
                return ComplaintViewItemBinding.bind(view)
            }

            override fun getLayout(): Int {
                return R.layout.complaint_view_item
            }

        /**
         * Each theme cell takes a single span, so a row holds as many cells as the grid has spans.
         */
        override fun getSpanSize(spanCount: Int, position: Int): Int {
            return 1
        }
    }
}

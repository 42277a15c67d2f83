/*
 * Shows the signed-in user's profile, and each time the loading dialog is shown, its show listener
 * runs the whole profile load again. The load sets the name and avatar from LoginProvider and asks
 * the users service for profile content, sending the user id and the purchased product ids. A
 * non-null response builds a five-tab pager. The tabs, the button listeners and the search box are
 * wired up only after that, because they all read profilePagerAdapter. Search text is debounced
 * for one second and passed to the visible tab if it implements IQuery.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.BaseAppCompatActivity
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.FollowedFontsFragment
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.FollowedLiveWallpapersFragment
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.FollowedThemesFragment
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.IQuery
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.PurchasedThemesFragment
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.UploadedThemesFragment
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityNewProfileBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.EditProfileBottomDialog
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetProfileContent
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.toolkits.extensions.reduceDragSensitivity
import com.zenveza.gmanrainy.toolkits.viewpagermanager.IBaseFragment
import de.jupf.staticlog.Log
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Profile screen for the signed-in user. It shows the avatar, the name and five tabs of profile
 * content, and needs a login to do anything else.
 */
class ProfileActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityNewProfileBinding
    private lateinit var loadingDialog: CustomProgressDialog

    /**
     * Assigned only inside the successful response callback, so initViews and the search observer
     * must not run before it.
     */
    private lateinit var profilePagerAdapter: ProfilePagerAdapter

    companion object {
        /**
         * Intent extra with the index of the tab to open first (default 0). The indices follow the
         * factory order in loadProfileData: 0 uploaded, 1 purchased, 2 followed themes, 3 followed
         * fonts, 4 followed live wallpapers.
         */
        const val START_PAGE = "start_page"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same dialog instance is shown again on retry, so the listener set below fires once
        // per show.
        loadingDialog = CustomProgressDialog(activity, context, true).apply {
            setMessage(R.string.loading_in_progress)
        }
        binding.viewPager.reduceDragSensitivity()
        if (LoginProvider.getInstance().isLoggedIn) {
            // Loading starts only after the dialog is on screen, so the user sees progress while
            // the request runs.
            loadingDialog.setOnShowListener {
                loadProfileData()
            }
            loadingDialog.show()
        } else {
            // Without a login nothing is loaded; the alert cannot be cancelled, so its OK button
            // is the only way out and it closes the activity.
            val alertDialog = CustomAlertDialog(context)
                .addLottieAnimation(R.raw.emoji_shock_lottie)
                .setTitle(getString(R.string.error))
                .setMessage("Login error")
                .addButton(R.string.ok) {
                    activity.finish()
                }
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    private fun loadProfileData() {
        // With a null photo URI the avatar view is left as it is; setOldController lets Fresco
        // reuse the existing controller.
        LoginProvider.getInstance().photoUri?.let {
            val request = ImageRequestBuilder.newBuilderWithSource(it)
                .setProgressiveRenderingEnabled(true)
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(binding.profileAvatarSimpledraweeview.controller)
                .build()
            binding.profileAvatarSimpledraweeview.controller = controller
        }
        var name = LoginProvider.getInstance().displayName
        // A name that is null or empty falls back to the account email.
        if (name.isNullOrEmpty()) {
            name = LoginProvider.getInstance().email
        }
        binding.usernameTextview.text = name
        // The request carries the user id and the product ids the billing provider reports as
        // purchased.
        RestfulApi.usersService.getProfileContent(
            GetProfileContent(
                LoginProvider.getInstance().userId,
                BillingProvider.getPurchasedProductIds().also {
                    Log.debug("products = $it")
                }
            )).enqueue({ profileContentResponse ->
            profileContentResponse?.let {
                // The entries are factories, so the adapter creates each fragment when needed; a
                // missing list in the response becomes an empty list.
                profilePagerAdapter = ProfilePagerAdapter(
                    supportFragmentManager, lifecycle, arrayListOf(
                        { UploadedThemesFragment.newInstance(it.uploadedThemes ?: emptyList()) },
                        { PurchasedThemesFragment.newInstance(it.purchasedThemes ?: emptyList()) },
                        { FollowedThemesFragment.newInstance(it.followedThemes ?: emptyList()) },
                        { FollowedFontsFragment.newInstance(it.followedFonts ?: emptyList()) },
                        { FollowedLiveWallpapersFragment.newInstance(it.followedLiveWallpapers ?: emptyList()) }
                    )
                )
                initViews()
                // The dialog stays visible one second after the views are set up; the no-argument
                // Handler posts to the looper of the thread running this callback.
                Handler().postDelayed({
                    loadingDialog.dismiss()
                }, 1000)
            }
        }, {
            // On failure the dialog goes away and an error is shown; OK loads the profile again.
            loadingDialog.dismiss()
            val errorDialog = CustomAlertDialog(context)
                .addLottieAnimation(R.raw.emoji_shock_lottie)
                .setTitle(getString(R.string.error))
                .setMessage("Profile loading error")
            errorDialog.addButton(R.string.ok) {
                errorDialog.dismiss()
                // Showing the loading dialog triggers its show listener, which calls
                // loadProfileData again.
                loadingDialog.show()
            }
            errorDialog.setCancelable(false)
            errorDialog.show()
        })
    }

    private fun initViews() {
        binding.viewPager.adapter = profilePagerAdapter
        // A limit of 4 with five pages keeps every tab's fragment alive while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.overScrollMode = View.OVER_SCROLL_ALWAYS

        // A tab gets a custom view only when its fragment implements IBaseFragment; other tabs
        // keep the default look.
        TabLayoutMediator(binding.tabs, binding.viewPager, { tab, position ->
            val fragment = profilePagerAdapter.getFragment(position)
            if (fragment is IBaseFragment) {
                tab.customView = fragment.getTabView(context)
            }
        }).attach()

        // Without the START_PAGE extra the first tab (index 0) is selected.
        binding.viewPager.currentItem = intent.getIntExtra(START_PAGE, 0)

        initListeners()
        // Registered after the adapter is attached because the subscriber looks up fragments
        // through profilePagerAdapter.
        registerSearchObserver()
    }

    private fun initListeners() {
        binding.logoutButton.setOnClickListener {
            logOut()
        }
        binding.shareThemeButton.setOnClickListener {
            startActivity(Intent(activity, ShareThemeActivity::class.java))
        }
        binding.editProfileTextview.setOnClickListener {
            EditProfileBottomDialog(context, "").show(supportFragmentManager)
        }
    }

    private fun registerSearchObserver() {
        // Each text change emits the whole current text; the watcher is added when the
        // subscription below is made.
        val observable = Observable.create<String> { emitter ->
            binding.searchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    emitter.onNext(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

            })
        }

        // Debounce only passes a value after the text has stayed unchanged for one second, and
        // RxJava delivers it on a background scheduler, so the fragment is called through
        // runOnUiThread.
        observable.debounce(1, TimeUnit.SECONDS).subscribe { query -> runOnUiThread {
            Log.debug("query = $query")
            // The query goes only to the tab on screen and is dropped if that fragment does not
            // implement IQuery.
            val fragment = profilePagerAdapter.getFragment(binding.viewPager.currentItem)
            if (fragment is IQuery) {
                fragment.onQuery(query)
            }
        } }
    }
    private fun logOut() {
        // The activity closes only when the sign-out callback runs.
        LoginProvider.getInstance().signOut(activity) {
            activity.finish()
        }
    }

}

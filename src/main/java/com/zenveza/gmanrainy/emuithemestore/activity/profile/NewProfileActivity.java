/*
 * Shows the signed-in user's profile: an avatar, a name and a tabbed pager of profile pages.
 * onCreate binds the views; only when a user is signed in does it fill the header and build the
 * pager. Otherwise it shows a non-cancelable error dialog whose OK button closes the activity.
 * Search text typed in the header is forwarded to the fragment on the current page, and the logout
 * button signs out and then finishes.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenveza.gmanrainy.emuithemestore.activity.BaseActivity;
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabViewFactory;
import com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments.ProfileBaseFragment;
import com.zenveza.gmanrainy.emuithemestore.auth.AuthHelper;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.themestore.R;

public class NewProfileActivity extends BaseActivity {
    /**
     * Returns the activity itself, so code written against fragment-style getActivity and
     * getContext calls also works here.
     */
    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.profile_avatar_simpledraweeview)
    SimpleDraweeView profileAvatarSimpledraweeview;
    @BindView(R.id.username_textview)
    TextView usernameTextview;
    @BindView(R.id.logout_button)
    ImageButton logoutButton;
    @BindView(R.id.share_theme_button)
    ImageButton shareThemeButton;
    @BindView(R.id.profile_background_constraintlayout)
    View profileBackgroundView;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    private ProfilePagerAdapter profileAdapter;

    /**
     * Wires the pager, its tabs, the start page and the button and search listeners; onCreate
     * calls it only after sign-in is confirmed.
     */
    private void setupViewPager() {
        profileAdapter = new ProfilePagerAdapter(this);
        // Keeps up to four pages alive on each side of the current one, so switching tabs does not
        // rebuild their fragments.
        int offscreenPageLimit = 4;
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setAdapter(profileAdapter);
        int overScrollModeNever = View.OVER_SCROLL_NEVER;
        viewPager.setOverScrollMode(overScrollModeNever);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Links the TabLayout to the pager; each tab's view is built by TabViewFactory from the
        // ProfileTabs entry at that position.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.n(TabViewFactory.createTabView(getContext(), ProfilePagerAdapter.ProfileTabs.fromPosition(position)))
        ).attach();
        // The optional "start_page" intent extra chooses the first tab and defaults to 0.
        int start = getIntent().getIntExtra("start_page", 0);
        viewPager.setCurrentItem(start);
        logoutButton.setOnClickListener(view -> logout());
        shareThemeButton.setOnClickListener(view -> {
            getActivity();
            Intent share = new Intent(this, ShareThemeActivity.class);
            startActivity(share);
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fragment that is a ProfileBaseFragment receives the query; other pages
                // ignore typing.
                if (ProfilePagerAdapter.ProfileTabs.getFragment(viewPager.getCurrentItem()) instanceof ProfileBaseFragment) {
                    ((ProfileBaseFragment) ProfilePagerAdapter.ProfileTabs.getFragment(viewPager.getCurrentItem())).search(s.toString());
                }
            }
        });
    }

    /**
     * Loads the avatar, if there is a URI, and sets the name shown in the header.
     */
    private void bindProfileInfo() {
        Uri uri = AuthHelper.getAvatarUri();
        if (uri != null) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.z(true);
            ImageRequest request = builder.build();
            // With Runnable::run as the executor, subscriber callbacks run on whatever thread
            // delivers the result. The view itself is updated by the controller built below from
            // the same request.
            Fresco.getImagePipeline().fetchDecodedImage(request, profileAvatarSimpledraweeview).subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap bitmap) {

                }

                @Override
                public void onFailureImpl(DataSource dataSource) {

                }
            }, Runnable::run);
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);
            // Passing the old controller lets Fresco reuse it instead of building a new one for
            // the view.
            controllerBuilder.setOldController(profileAvatarSimpledraweeview.getController());
            AbstractDraweeController controller = controllerBuilder.build();
            profileAvatarSimpledraweeview.setController(controller);
        }
        String appIdDisplay = AuthHelper.getDisplayName();
        // Falls back to the account name when the display name is null or empty.
        if (appIdDisplay == null || appIdDisplay.isEmpty()) {
            appIdDisplay = AuthHelper.getAccountName();
        }
        usernameTextview.setText(appIdDisplay);
    }

    private void logout() {
        getContext();
        // The activity finishes only in the sign-out callback, so it stays open until sign-out
        // reports back.
        AuthHelper.signOut(this, () -> {
            getActivity();
            finish();
            return null;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile);
        ButterKnife.bind(this);
        if (AuthHelper.isSignedIn()) {
            bindProfileInfo();
            setupViewPager();
        } else {
            getContext();
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setAnimation(R.raw.emoji_shock_lottie);
            messageDialog.setTitleText(getString(R.string.error));
            messageDialog.setMessageText("Login error");
            messageDialog.setPositiveButtonRes(R.string.ok, view -> {
                getActivity();
                finish();
            });
            // Non-cancelable, so back or an outside tap cannot dismiss it; only OK does, and OK
            // finishes the activity.
            messageDialog.setCancelable(false);
            messageDialog.show();
        }
    }
}

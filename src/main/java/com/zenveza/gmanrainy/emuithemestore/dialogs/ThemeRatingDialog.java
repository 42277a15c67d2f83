/*
 * Presents a five-star rating dialog on a FastBlurredAlertDialog base, plus buttons to submit the
 * rating and to follow or unfollow the theme. Unselected stars are dimmed with a colour filter.
 * The chosen star is shown unfiltered and enlarged, and currentRating holds its 1-based position,
 * or -1 when none is chosen. One constructor fetches the user's existing rating from the server;
 * the other takes it from the caller and treats the theme as installed. The network calls here run
 * on the calling thread, and the context must be an Activity.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeRatingDialog extends FastBlurredAlertDialog {
    private final String TAG = "ThemeRatingDialog";

    private Context context;
    private View rootView;

    private List<ImageView> starsList = new ArrayList<>();

    /**
     * Captured from the first star before any enlargement and used to restore every star when the
     * selection changes.
     */
    private int defaultStarWidth = 0, defaultStarHeight = 0;

    private final int themeId;
    private int currentRating = -1;

    private boolean themeIsInstalled = false;

    public ThemeRatingDialog(Context context, int themeId, boolean themeIsInstalled) {
        super((Activity) context, context);
        this.context = context;
        this.themeId = themeId;

        this.themeIsInstalled = themeIsInstalled;
        initViews();
        initListeners();
        setDialogBackground();
        // Runs at the end of the constructor, after the stars exist, because it indexes into
        // starsList.
        loadRating();
    }

    /**
     * userRating must be -1 (no rating) or 1 to 5. For example, 3 highlights starsList index 2.
     */
    public ThemeRatingDialog(Context context, int themeId, int userRating) {
        super((Activity) context, context);
        this.context = context;
        this.themeId = themeId;
        this.themeIsInstalled = true;

        initViews();
        initListeners();
        setDialogBackground();

        if (userRating != -1) {
            starsList.get(userRating - 1).setColorFilter(null);
            increaseImageViewSize(starsList.get(userRating - 1));
            currentRating = userRating;
        }
    }

    private void loadRating() {
        // The response must be integer text: -1 for no rating, otherwise 1 to 5. Other text makes
        // parseInt throw NumberFormatException.
        String result = NetworkHelper.sendRequestWithoutRsa("https://store.example/projects/hwtf/info/v2/contentProvider.php",
                "get_user_theme_rating",
                NetworkHelper.getUserThemeRatingMapParams(UserData.Profile.getId(), themeId));
        int rating = Integer.parseInt(result);
        if (rating != -1) {
            starsList.get(rating - 1).setColorFilter(null);
            increaseImageViewSize(starsList.get(rating - 1));
            currentRating = rating;
        }
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.theme_rating_dialog, null, false);
        // The order of insertion fixes each star's index as rating - 1.
        starsList.add(rootView.findViewById(R.id.one_star_imageview));
        starsList.add(rootView.findViewById(R.id.two_star_imageview));
        starsList.add(rootView.findViewById(R.id.three_star_imageview));
        starsList.add(rootView.findViewById(R.id.four_star_imageview));
        starsList.add(rootView.findViewById(R.id.five_star_imageview));


        LinearLayout.LayoutParams first_param = (LinearLayout.LayoutParams) starsList.get(0).getLayoutParams();
        defaultStarWidth = first_param.width;
        defaultStarHeight = first_param.height;


        for (int i = 0; i < starsList.size(); i++) {
            // Every star starts dimmed by a semi-transparent dark filter; removing the filter
            // shows a star in full colour.
            starsList.get(i).setColorFilter(Color.argb(100, 34, 32, 36));
        }

        setView(rootView);
    }

    private void initListeners() {
        for (int k = 0; k < starsList.size(); k++) {
            final int pos = k;
            // First resets every star to dimmed and default size, then highlights only the clicked
            // one, so just a single star is ever enlarged. Clicking the fourth star (pos 3) sets
            // currentRating to 4.
            starsList.get(pos).setOnClickListener(view -> {
                for (int i = 0; i < starsList.size(); i++) {
                    starsList.get(i).setColorFilter(Color.argb(100, 34, 32, 36));
                    setDefaultImageViewSize(starsList.get(i));

                }
                starsList.get(pos).setColorFilter(null);
                increaseImageViewSize(starsList.get(pos));
                currentRating = pos + 1;
            });
        }

        // Submits only when the theme is installed and a star was chosen; otherwise it explains
        // that the theme must be installed first. The dialog is dismissed in every case.
        rootView.findViewById(R.id.ok_button).setOnClickListener(view -> {
            if (themeIsInstalled) {
                if (currentRating != -1) {
                    onSubmit(themeId, currentRating);
                }
            } else {
                new CustomAlertDialog(context)
                        .addLottieAnimation(R.raw.emoji_shock_lottie)
                        .setMessage(R.string.need_install_theme_for_rate)
                        .addButton(R.string.ok)
                        .show();
            }
            dismiss();
        });

        rootView.findViewById(R.id.follow_button).setOnClickListener(view -> {
            onFollow(themeId);
            dismiss();
        });
    }

    /**
     * Adds 30 px to the current layout size, so repeated calls grow the star further; the click
     * handler resets the size first to keep this from adding up.
     */
    private void increaseImageViewSize(ImageView iv) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv.getLayoutParams();
        param.width += 30;
        param.height += 30;
        iv.setLayoutParams(param);
    }

    private void setDefaultImageViewSize(ImageView iv) {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv.getLayoutParams();
        param.width = defaultStarWidth;
        param.height = defaultStarHeight;
        iv.setLayoutParams(param);
    }

    private void setDialogBackground() {
        rootView.setBackground(ThemesHelper.getAlertsBackgroundTransparent(getContext()));
    }

    /**
     * The server returns 1 when a rating is added and 2 when it is updated; any other value shows
     * no toast. The UI work is posted to rootView, and the like animation plays whatever the
     * result.
     */
    public void onSubmit(int id, int rating) {
        String result = NetworkHelper.sendRequestWithoutRsa("https://store.example/projects/hwtf/info/v2/contentProvider.php",
                "set_user_theme_rating",
                NetworkHelper.getSetUserThemeRatingMapParams(UserData.Profile.getId(),
                        id, rating));
        final int returned_value = Integer.parseInt(result);
        rootView.post(() -> {
            if (returned_value == 1)
                Toast.makeText(rootView.getContext(), R.string.rating_added, Toast.LENGTH_SHORT).show();
            else if (returned_value == 2)
                Toast.makeText(rootView.getContext(), R.string.rating_updated, Toast.LENGTH_SHORT).show();

            LottieAnimationDialog dialog = new LottieAnimationDialog(rootView.getContext(), R.raw.like_lottie, 1);
            dialog.show();
        });
    }

    /**
     * Does nothing unless the user is logged in. A reply of "1" means the theme is now followed
     * and plays the animation. Any reply other than "1" or "0" is ignored.
     */
    public void onFollow(int id) {
        if (UserData.Profile.isLoggedIn()) {
            String result = NetworkHelper.sendRequestInRsa("https://store.example/projects/hwtf/info/v2/contentProvider.php",
                    "user_info",
                    NetworkHelper.getSetFollowThemeMapParams(UserData.Profile.getEmail(), id));
            if (result.equals("1")) {
                LottieAnimationDialog dialog = new LottieAnimationDialog(rootView.getContext(), R.raw.like_lottie, 1);
                dialog.show();
            } else if (result.equals("0")) {
                // Already followed: unfollow instead
                result = NetworkHelper.sendRequestInRsa("https://store.example/projects/hwtf/info/v2/contentProvider.php",
                        "user_info",
                        NetworkHelper.getUnsetFollowThemeMapParams(UserData.Profile.getEmail(), id));
                if (result.equals("1"))
                    Toast.makeText(rootView.getContext(), R.string.theme_is_unfollowed, Toast.LENGTH_LONG).show();
            }
        }
    }
}

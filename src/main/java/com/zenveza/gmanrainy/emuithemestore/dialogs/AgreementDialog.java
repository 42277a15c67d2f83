package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.databinding.AgreementDialogBinding;
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import de.jupf.staticlog.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementDialog extends BlurredAlertDialog {
    private final String TAG = "AgreementDialog";

    /**
     * String keys a caller can pass as documentType; show() sends the chosen one as the document
     * request parameter.
     */
    public static class DocumentTypes {
        public static final String COPYRIGHT = "copyright";
        public static final String PRIVACY_POLICY = "privacy";
    }
    
    private AgreementDialogBinding binding;
    private String documentType;
    /**
     * Pixels before the real end of the scrolled content that already count as the bottom, so the
     * accept state appears a little before the last line is reached.
     */
    private final int BOTTOM_THRESHOLD = 500;
    /**
     * True while the view is scrolled to within BOTTOM_THRESHOLD of the end; only the scroll
     * listener changes it, and the button click reads it.
     */
    private boolean documentIsEnd = false;

    public AgreementDialog(Activity ownerActivity, @NonNull Context context) {
        super(ownerActivity, context);
        setCancelable(false);
        initView();
    }

    /**
     * documentType is assigned after initView, which doesn't read it; only show() uses it.
     */
    public AgreementDialog(Activity ownerActivity, @NonNull Context context, String documentType) {
        super(ownerActivity, context);
        setCancelable(false);
        initView();
        this.documentType = documentType;
    }

    @Override
    public void configure() {
        setScaleSize(.9f, .8f);
        super.configure();
    }

    private void initView() {
        binding = AgreementDialogBinding.bind(
                LayoutInflater.from(getContext())
                .inflate(R.layout.agreement_dialog, null, false));
        setView(binding.getRoot());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Makes the content visible on every focus change, whether focus was gained or lost.
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    private void alertSize() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        FrameLayout.LayoutParams alertDialogMainViewParams  = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        alertDialogMainViewParams.width = (int) (screenWidth * .9f);
        alertDialogMainViewParams.height = (int) (screenHeight * .8f);
        alertDialogMainViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        binding.getRoot().setLayoutParams(alertDialogMainViewParams);
    }

    /**
     * Cuts the span from the first opening title tag up to, but not including, the last closing
     * title tag, and replace removes every copy of that span; if either tag is missing an index is
     * -1, substring throws, and the html comes back unchanged.
     */
    private String removeTitle(String html) {
        try {
            String title = html.substring(html.indexOf("<title>"), html.lastIndexOf("</title>"));
            return html.replace(title, "");
        } catch (Exception ignored) {
            return html;
        }
    }

    @Override
    public void show() {
        binding.htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentScrollView.getViewTreeObserver().addOnScrollChangedListener(()->{
            // Distance left before the threshold point: with content bottom 3000, view height 1000
            // and scrollY 1500, diff = (3000 - 500) - (1000 + 1500) = 0, which already counts as
            // the bottom.
            int diff = (binding.contentScrollView.getChildAt(0).getBottom() - BOTTOM_THRESHOLD)
                    - (binding.contentScrollView.getHeight() + binding.contentScrollView.getScrollY());
            if (diff <= 0) {  //bottom
                // The flag check updates the button only when the state changes, not on every
                // scroll event.
                if (!documentIsEnd) {
                    binding.floatingActionButton.setText(R.string.accept);
                    binding.floatingActionButton.setIcon(AppThemesHelper.getDrawable(getContext(), R.drawable.ic_happy_svg));
                    documentIsEnd = true;
                }
            } else {
                if (documentIsEnd) {
                    binding.floatingActionButton.setText(R.string.decline);
                    binding.floatingActionButton.setIcon(AppThemesHelper.getDrawable(getContext(), R.drawable.ic_sad_svg));
                    documentIsEnd = false;
                }
            }
        });
        binding.floatingActionButton.setOnClickListener(v -> {
            // The flag is read at click time, so tapping before reaching the bottom reports false.
            onAcceptClick(documentIsEnd);
            dismiss();
        });
        // The trailing 0 is passed as is; the dialog isn't shown until this request answers.
        RestfulApi.Companion
                .getService()
                .getDocument(
                        "https://store.example/projects/hwtf/other/docs/documentProvider.php",
                        Locale.getDefault().getLanguage(), documentType, 0)
                        .enqueue(new Callback<ResponseBody>() {

                            @Override
                            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                                String html = null;
                                try {
                                    if (response.body() != null) {
                                        html = removeTitle(response.body().string());
                                    }
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                }
                                // If the body is null or reading it fails, nothing is displayed
                                // and the dialog stays hidden.
                                if (html != null) {
                                    // API 24 and later take the overload with flags; older
                                    // releases use the single-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                        binding.htmlTextView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                                    } else {
                                        binding.htmlTextView.setText(Html.fromHtml(html));
                                    }
                                    // Calls the base show directly, because this class's show
                                    // would start another request.
                                    AgreementDialog.super.show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                                // On a network failure the error is only logged and the dialog
                                // never appears.
                                Log.error("Load agreement document", t);
                            }
                        });
    }

    /**
     * Returns this so it can be chained before show().
     */
    public AgreementDialog setDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    /**
     * Empty hook for subclasses; it gets true only when the button was pressed with the document
     * scrolled to its end.
     */
    public void onAcceptClick(boolean isDocumentEnd) {

    }
}

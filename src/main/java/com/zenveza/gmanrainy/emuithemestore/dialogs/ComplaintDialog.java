/*
 * Collects a complaint about a theme and sends it as a new report, as an update of an existing
 * one, or by email. The first two constructors start a new complaint for a theme id; the third
 * edits a complaint by id, hides the reason picker and prefills the message. The reason is chosen
 * in a nested single-choice dialog that stores its index and text in shared fields; the send
 * button then checks the message length and picks the email, create or update path from the reason
 * index and complaint_id. Network results come back asynchronously as a toast, after the dialog
 * has already been dismissed.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider;
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi;
import com.zenveza.gmanrainy.emuithemestore.networkservice.SetThemeComplaintRequest;
import com.zenveza.gmanrainy.emuithemestore.networkservice.UpdateThemeComplaintRequest;
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseData;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDialog extends BlurredAlertDialog {
    private final String TAG = "ComplaintDialog";

    private View rootView;
    private Button selectComplaintButton;
    private EditText messageEditText;
    private TextView messageLengthTextView;
    private Button sendComplaintButton;
    private Button cancelButton;
    private View complaintAdditionalConstraintLayout;

    /**
     * Kept in a field so the item click lambda, which is created before this dialog exists, can
     * cancel it.
     */
    private AlertDialog chooseReasonAlertDialog;
    private String[] reasonsArray;
    /**
     * Read from integer resources in every constructor; the minimum gates sending, while the
     * maximum appears only in the counter text.
     */
    private final int messageMinLength, messageMaxLength;
    private Drawable defaultEmailBackground;
    /**
     * Stays 0 when the dialog is built with the complaint-id constructor, which never sets it.
     */
    private int theme_id;

    /**
     * Null until an item is picked in the reason dialog, while the index below starts at 0 even
     * though nothing has been picked.
     */
    private String selectedReason;
    private int selectedReasonID = 0;
    /**
     * Optional, sent only with a new complaint; null unless setOrderId was called before the send
     * button is pressed.
     */
    private String orderId;

    /**
     * -1 marks a new complaint; any other value makes the send button update that complaint
     * instead.
     */
    private int complaint_id = -1;

    /**
     * The context is cast to Activity, so it must be one or construction throws
     * ClassCastException.
     */
    public ComplaintDialog(@NonNull Context context, int theme_id) {
        super((Activity) context, context);
        this.theme_id = theme_id;

        messageMinLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_min_length);
        messageMaxLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_max_length);

        initViews();
        initListeners();
        setDialogBackground();
    }

    public ComplaintDialog(Activity ownerActivity, @NonNull Context context, int theme_id) {
        super(ownerActivity, context);
        this.theme_id = theme_id;

        messageMinLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_min_length);
        messageMaxLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_max_length);

        initViews();
        initListeners();
        setDialogBackground();
    }

    /**
     * Edit mode: theme_id stays 0, the reason button and its two labels are hidden, and the extra
     * section is shown at once because no reason choice will reveal it.
     */
    public ComplaintDialog(@NonNull Context context, int complaint_id, String theme_name) {
        super((Activity) context, context);
        this.complaint_id = complaint_id;

        messageMinLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_min_length);
        messageMaxLength = getContext()
                .getResources().getInteger(R.integer.complaint_message_max_length);

        initViews();
        initListeners();
        setDialogBackground();

        if (theme_name != null) {
            // The passed name becomes the starting message text, so it counts toward the minimum
            // length.
            messageEditText.setText(theme_name);
        }
        selectComplaintButton.setVisibility(View.GONE);
        complaintAdditionalConstraintLayout.setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.select_complaint_reason_textview).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.extended_description_textview).setVisibility(View.GONE);
    }

    /**
     * Inflates without a parent and finds the views that every other method uses, so it must run
     * before initListeners and setDialogBackground.
     */
    private void initViews() {
        rootView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.complaint_alert, null, false);
        setView(rootView);

        selectComplaintButton = rootView.findViewById(R.id.select_reason_button);
        messageEditText = rootView.findViewById(R.id.message_edittext);
        messageLengthTextView = rootView.findViewById(R.id.message_length_textview);
        sendComplaintButton = rootView.findViewById(R.id.send_complaint_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        complaintAdditionalConstraintLayout = rootView.findViewById(R.id.complaint_additional_constraintLayout);
    }

    private void initListeners() {
        selectComplaintButton.setOnClickListener(v->{
            // The array is reloaded on each tap, and the list always opens with item 0 checked,
            // whatever was chosen before.
            reasonsArray = getContext()
                    .getResources().getStringArray(R.array.complaint_reasons);
            ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, reasonsArray);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setSingleChoiceItems(reasonAdapter, 0, (dialog, which) -> {
                selectedReasonID = which;
                selectedReason = reasonsArray[which];
                selectComplaintButton.setText(selectedReason);
                complaintAdditionalConstraintLayout.setVisibility(View.VISIBLE);
                // A choice closes the picker at once; the extra section becomes visible after the
                // first choice and stays visible.
                chooseReasonAlertDialog.cancel();
            });
            chooseReasonAlertDialog = builder.create();
            // getWindow can return null, so the transparent background is applied only when a
            // window exists.
            if (chooseReasonAlertDialog.getWindow() != null) {
                chooseReasonAlertDialog
                        .getWindow()
                        .setBackgroundDrawable(AppThemesHelper.getAlertsBackgroundTransparent(getContext()));
            }
            chooseReasonAlertDialog.show();
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over the maximum; for example, 12 typed characters with
                // a maximum of 500 gives 12/500.
                messageLengthTextView.setText(String.format("%s/%s", s.length(), messageMaxLength));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendComplaintButton.setOnClickListener(v->{
            // A message shorter than the minimum takes the else branch, which only shows an error
            // dialog and leaves this dialog open.
            if (messageEditText.getText().length() >= messageMinLength) {
                // Reason index 2 goes to email instead of the server, with the reason text as
                // subject and the theme id plus message as body.
                if (selectedReasonID == 2) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, selectedReason);
                    emailIntent.putExtra(Intent.EXTRA_TEXT,  String.format("Theme ID: %s\n\rMessage: %s", theme_id, messageEditText.getText().toString()));
                    // The chooser lets the user pick a mail app; the dialog is dismissed right
                    // after, without waiting.
                    getContext().startActivity(Intent.createChooser(emailIntent, getContext().getString(R.string.send_email)));
                } else {
                    String emuiVersion;
                    // A non-empty Magic version wins and is labelled MagicUI; otherwise the EMUI
                    // version value is used with an EMUI label.
                    String magicVersion = EmuiChecker2.getMagicVersionValue();
                    if (magicVersion != null && !magicVersion.isEmpty()) {
                        emuiVersion = "MagicUI " + magicVersion;
                    } else {
                        emuiVersion = "EMUI " + EmuiChecker2.getEmuiVersionValue();
                    }
                    // The callbacks below report whether the request succeeded.
                    if (complaint_id == -1) {
                        String app_version = Utils.getAppVersionName(getContext());
                        // A new complaint needs a signed-in email and a known app version; without
                        // either the dialog closes with no request and no toast.
                        if (LoginProvider.Companion.getInstance().getEmail() != null && app_version != null) {
                            RestfulApi.Companion
                                    .getComplaintsService()
                                    .setComplaint(new SetThemeComplaintRequest(
                                            theme_id,
                                            selectedReason,
                                            messageEditText.getText().toString(),
                                            LoginProvider.Companion.getInstance().getEmail(),
                                            Build.MODEL,
                                            emuiVersion,
                                            app_version,
                                            orderId))
                                    .enqueue(new Callback<ResponseData<String>>() {
                                        @Override
                                        public void onResponse(@NonNull Call<ResponseData<String>> call, @NonNull Response<ResponseData<String>> response) {
                                            // The complaint counts as sent only for a 2xx status;
                                            // the response body isn't read.
                                            showSendResult(response.isSuccessful());

                                        }

                                        @Override
                                        public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                                            showSendResult(false);

                                        }
                                    });
                        } else {
                            dismiss();
                            return;
                        }
                    } else {
                        // An update sends only the complaint id and the new message; reason,
                        // device and version are left out.
                        RestfulApi.Companion
                                .getComplaintsService()
                                .updateComplaint(new UpdateThemeComplaintRequest(complaint_id, messageEditText.getText().toString()))
                                .enqueue(new Callback<Integer>() {
                                    @Override
                                    public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                                        showSendResult(response.isSuccessful());

                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                                        showSendResult(false);

                                    }
                                });
                    }
                }
                // Dismisses as soon as the request is queued, so the result toast arrives after
                // the dialog is gone.
                dismiss();
            } else {
                // The minimum length is inserted into the error text as a string.
                new CustomAlertDialog(getContext(),
                        getContext().getString(R.string.error),
                        getContext().getString(R.string.expanded_description_must_contains, String.valueOf(messageMinLength)))
                        .addButton(R.string.ok)
                        .show();
            }
        });

        cancelButton.setOnClickListener(v->dismiss());
    }

    private void setDialogBackground() {
        rootView.setBackground(AppThemesHelper.getAlertsBackgroundTransparent(getContext()));
    }

    /**
     * Shows the complaint-sent text on success and the generic error text otherwise, for both the
     * create and update paths.
     */
    private void showSendResult(boolean sent) {
        Toast.makeText(getContext(),
                getContext().getString(sent ? R.string.complaint_sent : R.string.error),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns this for chaining; it must be called before sending for the id to go out with a new
     * complaint.
     */
    public ComplaintDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}

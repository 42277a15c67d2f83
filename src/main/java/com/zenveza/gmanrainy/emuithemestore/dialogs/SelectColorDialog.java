/*
 * Shows a color picker in a dialog with bottom gravity, seeded with a caller-supplied color, and
 * reports the picked color through a callback when the choose button is pressed. Everything is
 * wired in the constructor, so the dialog is ready to show as soon as it exists.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import top.defaults.colorpicker.ColorPickerView;

public class SelectColorDialog extends BlurredAlertDialog {

    /**
     * onChoose does nothing by default, so a subclass overrides it to receive the color as an int.
     */
    public static class SelectColorListener{
        public void onChoose(int color){}
    }


    private final Context context;

    private View rootView;
    private ColorPickerView colorPickerView;

    private Button chooseButton, cancelButton;

    private final SelectColorDialog.SelectColorListener selectColorListener;

    private final int defaultColor;

    /**
     * The context must be an Activity because of the cast. The three init steps run in this order
     * because the listeners and the background use the button and root fields that initViews
     * assigns.
     */
    public SelectColorDialog(Context context, int defaultColor, SelectColorDialog.SelectColorListener selectColorListener) {
        super((Activity) context, context);
        this.context = context;
        this.selectColorListener = selectColorListener;
        this.defaultColor = defaultColor;
        initViews();
        initListeners();
        setAlertBackground();
    }

    @Override
    public void configure() {
        setViewGravity(Gravity.BOTTOM);
        super.configure();
    }

    private void initViews(){
        rootView = LayoutInflater.from(context).inflate(R.layout.select_color_dialog, null, false);
        colorPickerView = rootView.findViewById(R.id.colorPicker);
        chooseButton = rootView.findViewById(R.id.choose_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        colorPickerView.setInitialColor(defaultColor);
        setView(rootView);
    }

    private void initListeners(){
        // Choose reads the picker's color at click time and then dismisses. Cancel closes without
        // calling the listener, so the caller hears nothing on cancel.
        chooseButton.setOnClickListener(v->{
            selectColorListener.onChoose(colorPickerView.getColor());
            dismiss();
        });

        cancelButton.setOnClickListener(v-> dismiss());
    }

    private void setAlertBackground(){
        rootView.setBackground(AppThemesHelper.getAlertsBackgroundTransparent(context));
    }


}

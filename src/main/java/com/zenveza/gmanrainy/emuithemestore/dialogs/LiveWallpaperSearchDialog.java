/*
 * Search dialog built on BlurredAlertDialog and anchored to the bottom: a bound layout supplies a
 * query field and an OK button, and pressing OK passes the field's text to onOK(), which here only
 * dismisses.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.zenveza.gmanrainy.emuithemestore.databinding.LivewallpaperSearchDialogBinding;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

public class LiveWallpaperSearchDialog extends BlurredAlertDialog {

    private LivewallpaperSearchDialogBinding binding;

    public LiveWallpaperSearchDialog(Activity activity, Context context) {
        super(activity, context);
        initViews();
    }

    /**
     * Sets bottom gravity before the base configure() runs.
     */
    @Override
    public void configure() {
        setViewGravity(Gravity.BOTTOM);
        super.configure();
    }

    private void initViews() {
        binding = LivewallpaperSearchDialogBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());
        binding.okButton.requestFocus();
        binding.okButton.setOnClickListener(v ->{
            onOK(binding.queryEdittext.getText().toString());
        });
    }

    /**
     * Null leaves the current text unchanged; returns the dialog for chaining.
     */
    public LiveWallpaperSearchDialog setQuery(String query){
        if(query != null)
            binding.queryEdittext.setText(query);
        return this;
    }

    /**
     * Overrides receive the text entered when OK was pressed; this version only closes the dialog.
     */
    public void onOK(String query){
        dismiss();
    }
}

/*
 * Shows a looping instruction video from a raw resource in a dialog. A floating button closes the
 * dialog through the overridable onOk hook. The video is set up each time show() is called, just
 * before the dialog appears.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.databinding.VideoInstructionDialogBinding;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

public class VideoInstructionDialog extends BlurredAlertDialog {

    private final String TAG = "VideoInstructionDialog";

    private VideoInstructionDialogBinding binding;

    public VideoInstructionDialog(@NonNull Activity activity, @NonNull Context context) {
        super(activity, context);
        initViews();
    }

    @Override
    public void configure() {
        setScaleSize(0F, 0.8f);
        super.configure();
    }

    private void initViews(){
        binding = VideoInstructionDialogBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.video_instruction_dialog, null, false));
        setView(binding.getRoot());
        // Routing the click through onOk lets a subclass add work before dismissing, or replace
        // dismissing.
        binding.floatingActionButton.setOnClickListener(v->onOk());
    }

    private void loadVideo(){
        binding.videoView.setVideoURI(Utils.getRawUri(getContext(), R.raw.install_themes_guide_webm));
        // Looping is switched on once the player is prepared, so the clip restarts on its own.
        binding.videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
        });
        binding.videoView.start();
    }

    public void onOk(){
        dismiss();
    }

    /**
     * Each show reassigns the video source and starts playback, so reopening the dialog plays the
     * video from the beginning.
     */
    @Override
    public void show() {
        loadVideo();
        super.show();
    }
}

/*
 * Lets the user pick tags from a chip cloud in a dialog with bottom gravity, and hands the picked
 * list to the selectedTags hook when apply is pressed. Callers may first pass previously chosen
 * tags with setSelectedTags and then fill the chips once with setChips. After that, chip select
 * and deselect events edit the selected list in place.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.SecLog;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TagsSelectorDialog extends BlurredAlertDialog {

    private final String TAG = "TagsSelectorDialog";

    private View rootView;
    private ChipCloud chipCloud;
    /**
     * This becomes true after the first setChips call, and getChipsIsSetted exposes it so callers
     * can skip rebuilding.
     */
    private boolean chiptIsSetted = false;
    private List<String> tagsList = new ArrayList<>();
    private List<String> selectedTags = new ArrayList<>();

    public TagsSelectorDialog(@NonNull Activity activity, @NonNull Context context) {
        super(activity, context);
        initViews();
    }

    @Override
    public void configure() {
        setViewGravity(Gravity.BOTTOM);
        super.configure();
    }

    private void initViews(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tags_selector_layout, null, false);
        rootView.setBackground(AppThemesHelper.getAlertsBackgroundTransparent(getContext()));
        chipCloud = rootView.findViewById(R.id.chip_cloud);
        rootView.findViewById(R.id.apply_button).setOnClickListener(v -> {
            selectedTags(selectedTags);
            dismiss();
        });
        setView(rootView);
        // Chip indexes map into tagsList, which holds because setChips adds chips in list order.
        // Selecting skips a tag already in the list, and deselecting removes one occurrence.
        chipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int i) {
                if(!selectedTags.contains(tagsList.get(i)))
                    selectedTags.add(tagsList.get(i));
            }

            @Override
            public void chipDeselected(int i) {
                selectedTags.remove(tagsList.get(i));
            }
        });
    }

    /**
     * This is an empty hook. The apply button passes the current selection here, so a subclass
     * must override it to receive the tags.
     */
    public void selectedTags(List<String> tagsList){

    }

    /**
     * Only the first call has any effect; later calls are ignored even with a different list. For
     * tags [a, b, c] with b already selected, chip 1 is marked selected as the chips are added.
     */
    public void setChips(List<String> tagsList){
        if(!chiptIsSetted){
            this.tagsList = tagsList;
            if(selectedTags.size() > 0){
                int startIndex = 0;
                for(String tag : tagsList){
                    SecLog.d(TAG, "Add tag: " + tag);
                    chipCloud.addChip(tag);
                    if(selectedTags.contains(tag))
                        chipCloud.setSelectedChip(startIndex);
                    startIndex++;
                }
            }else{
                for(String tag : tagsList){
                    SecLog.d(TAG, "Add tag: " + tag);
                    chipCloud.addChip(tag);
                }
            }
            chiptIsSetted = true;
        }
    }

    public boolean getChipsIsSetted(){
        return this.chiptIsSetted;
    }

    /**
     * This stores the given list itself, so the chip listener then adds to and removes from the
     * caller's list. It only affects preselection if called before setChips.
     */
    public void setSelectedTags(List<String> selectedTags){
        this.selectedTags = selectedTags;
    }

}

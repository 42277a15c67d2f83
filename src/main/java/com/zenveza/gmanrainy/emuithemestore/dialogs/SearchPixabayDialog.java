/*
 * Builds a Pixabay search panel in a dialog with bottom gravity: a text field plus three segmented
 * controls for category, orientation and order, filled from string arrays. Callers construct it,
 * register listeners through the chaining setters, then call initViews(), which inflates the
 * layout and wires it up. Every keystroke and every segment tap goes straight to the matching
 * listener as it happens, not when the dialog closes. The five listener fields are read without
 * null checks, so each must be set before the user can type or tap.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SearchPixabayDialog extends BlurredAlertDialog {


    private final Context context;

    private ItemListener categoryListener;
    private ItemListener orientationListener;
    private ItemListener orderListener;
    private DialogListener dialogListener;
    private QueryListener queryListener;

    /**
     * The context is cast to Activity for the base dialog, so passing any non-Activity context
     * throws ClassCastException.
     */
    public SearchPixabayDialog(Context context) {
        super((Activity) context, context);
        this.context = context;
    }

    /**
     * These are abstract callback classes that callers subclass, usually anonymously, to receive
     * one value per event.
     */
    public abstract static class ItemListener{
        public abstract void onItemSelect(int position);
    }

    public abstract static class QueryListener{
        public abstract void onQueryChanged(String query);
    }

    public abstract static class DialogListener{
        public abstract void onOk();
    }

    @Override
    public void configure() {
        setViewGravity(Gravity.BOTTOM);
        super.configure();
    }

    /**
     * The constructor does not call this, so it must run before the dialog is shown. It returns
     * this so it can end a setter chain, and calling it again inflates a fresh layout that
     * replaces the view.
     */
    public SearchPixabayDialog initViews(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.search_pixabay_dialog, null, false);
        setView(rootView);

        EditText queryEditText = rootView.findViewById(R.id.search_query_edittext);
        SegmentedControl segmentedControlCategory = rootView.findViewById(R.id.segmented_control_category);
        SegmentedControl segmentedControlOrientation = rootView.findViewById(R.id.segmented_control_orientation);
        SegmentedControl segmentedControlOrder = rootView.findViewById(R.id.segmented_control_order);
        // Segments are added in array order, so the position later passed to a listener is the
        // index into the matching string array: tapping the third category name reports 2.
        segmentedControlCategory.addSegments(getContext().getResources().getStringArray(R.array.pixabay_category_names));
        segmentedControlOrientation.addSegments(getContext().getResources().getStringArray(R.array.pixabay_orientation_names));
        segmentedControlOrder.addSegments(getContext().getResources().getStringArray(R.array.pixabay_order_names));

        // In right-to-left layouts the segment corners are flattened to radius 0 on all three
        // controls.
        if(Utils.isRTL(context)){
            updateSegmentedControlRTL(segmentedControlCategory);
            updateSegmentedControlRTL(segmentedControlOrientation);
            updateSegmentedControlRTL(segmentedControlOrder);
        }

        // This button reports through onOk and then closes the dialog; the listener gets no
        // separate cancel callback.
        rootView.findViewById(R.id.cancel_button).setOnClickListener(v->{
            dialogListener.onOk();
            dismiss();
        });

        queryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This fires after each edit, so the listener receives the full current text on every
            // keystroke, including an empty string once the field is cleared.
            @Override
            public void afterTextChanged(Editable editable) {
                queryListener.onQueryChanged(editable.toString());
            }
        });

        // The three handlers follow the same pattern, and a missing listener for any control makes
        // a tap on that control throw NullPointerException.
        segmentedControlCategory.setOnSegmentSelectRequestListener(segment -> {
            categoryListener.onItemSelect(segment.getAbsolutePosition());
            return true;
        });
        segmentedControlOrientation.setOnSegmentSelectRequestListener(segment -> {
            orientationListener.onItemSelect(segment.getAbsolutePosition());
            return true;
        });
        segmentedControlOrder.setOnSegmentSelectRequestListener(segment -> {
            orderListener.onItemSelect(segment.getAbsolutePosition());
            return true;
        });


        return this;
    }

    /**
     * Setting the radius alone is not enough; notifyConfigIsChanged is what makes the control
     * apply it.
     */
    private void updateSegmentedControlRTL(SegmentedControl segmentedControl){
        segmentedControl.setRadius(0);
        segmentedControl.notifyConfigIsChanged();
    }

    /**
     * Each setter only stores the reference and returns this, so the order of registration does
     * not matter as long as all of them happen before user input.
     */
    public SearchPixabayDialog setCategoryListener(ItemListener categoryListener) {
        this.categoryListener = categoryListener;
        return this;
    }

    public SearchPixabayDialog setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public SearchPixabayDialog setOrderListener(ItemListener orderListener) {
        this.orderListener = orderListener;
        return this;
    }

    public SearchPixabayDialog setOrientationListener(ItemListener orientationListener) {
        this.orientationListener = orientationListener;
        return this;
    }

    public SearchPixabayDialog setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
        return this;
    }
}

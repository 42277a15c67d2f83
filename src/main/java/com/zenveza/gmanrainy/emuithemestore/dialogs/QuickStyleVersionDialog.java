/*
 * Bottom-aligned blurred dialog with three segmented controls for EMUI version, UI style and sort
 * order, each preselected from stored preferences. initViews must run before show(), since it
 * inflates the layout and passes it to setView, which the base class's fade and touch handling
 * rely on. It also wires each control to its ItemListener and the cancel button to the
 * DialogListener. The listeners receive raw segment positions; this dialog writes no preferences
 * itself.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

public class QuickStyleVersionDialog extends FastBlurredAlertDialog {
    /**
     * A separate field from the base class's private rootView; setView in initViews sets both to
     * the same view.
     */
    private View rootView;
    private String TAG = "QuickStyleVersionDialog";
    private ItemListener emuiListener;
    private ItemListener styleListener;
    private ItemListener orderListener;
    private DialogListener dialogListener;
    private Context context;

    public QuickStyleVersionDialog(Context context) {
        // The context must be an Activity, since it is cast for the base constructor.
        super((Activity) context, context);
        this.context = context;
        // Gravity is applied to the panel when the dialog starts.
        setGravity(Gravity.BOTTOM);
    }

    public void setEmuiListener(ItemListener emuiListener) {
        this.emuiListener = emuiListener;
    }

    public void setStyleListener(ItemListener styleListener) {
        this.styleListener = styleListener;
    }

    public void setOrderListener(ItemListener orderListener) {
        this.orderListener = orderListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.quick_style_version_dialog, null, false);
        // Setting the view right after inflating gives the base class the rootView that its fade,
        // focus relayout and touch test need.
        setView(rootView);
        SegmentedControl sgEmuiVersion = rootView.findViewById(R.id.segmented_control_category);
        SegmentedControl sgUIStyle = rootView.findViewById(R.id.segmented_control_orientation);
        SegmentedControl sgOrderBy = rootView.findViewById(R.id.segmented_control_order);
        if (Utils.isRTL(context)) {
            // Для RTL убрать скругление сегментов
            Log.i(TAG, "isRLT");
            updateSegmentedControlRTL(sgEmuiVersion);
            updateSegmentedControlRTL(sgUIStyle);
            updateSegmentedControlRTL(sgOrderBy);
        }
        View ckb_version_cancel_button = rootView.findViewById(R.id.cancel_button);

        ckb_version_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogListener must be set before this button is clicked; onOk runs before
                // dismiss.
                dialogListener.onOk();
                dismiss();
            }
        });
        // Выбор версии EMUI
        int index = Integer.parseInt(Utils.prefRead(getContext(), "emui_version", "0"));
        // The stored emui_version string is parsed directly as the segment index, defaulting to 0.
        sgEmuiVersion.setSelectedSegment(index);
        sgEmuiVersion.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder holder) {
                // Returning true lets the control accept the selection. emuiListener must be set,
                // and it receives the absolute segment position.
                emuiListener.onItemSelect(holder.getAbsolutePosition());
                return true;
            }
        });
        // Выбор UI стиля
        index = Integer.parseInt(Utils.prefRead(getContext(), "ui_style", "2"));
        // The stored ui_style string is parsed as the index, defaulting to 2.
        sgUIStyle.setSelectedSegment(index);
        sgUIStyle.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder holder) {
                styleListener.onItemSelect(holder.getAbsolutePosition());
                return true;
            }
        });

        // Выбор сортировки
        String order_by = Utils.prefRead(getContext(), "order_by", "upload_date");
        // Maps the stored key to a segment position: upload_date 0, downloads 1, rating 2. An
        // unknown value hits default and keeps index from the UI style, so ui_style 2 would
        // preselect segment 2.
        switch (order_by) {
            case "upload_date":
                index = 0;
                break;
            case "rating":
                index = 2;
                break;
            case "downloads":
                index = 1;
                break;
            default:
                break;
        }
        sgOrderBy.setSelectedSegment(index);
        sgOrderBy.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder holder) {
                orderListener.onItemSelect(holder.getAbsolutePosition());
                return true;
            }
        });
        // The transparent alerts background applies to the content view, so the blurred window
        // behind it shows through.
        rootView.setBackground(ThemesHelper.getAlertsBackgroundTransparent(getContext()));
    }

    private void updateSegmentedControlRTL(SegmentedControl control) {
        // Radius 0 gives square corners, and notifyConfigIsChanged follows so the control picks up
        // the changed config.
        control.setRadius(0);
        control.notifyConfigIsChanged();
    }

    /**
     * Callback for a segment selection, called with the segment's absolute position.
     */
    public abstract static class ItemListener {
        public abstract void onItemSelect(int position);
    }

    /**
     * Callback run by the cancel button just before the dialog dismisses.
     */
    public static abstract class DialogListener {
        public abstract void onOk();
    }
}

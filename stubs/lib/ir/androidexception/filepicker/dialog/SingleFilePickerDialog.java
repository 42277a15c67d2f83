// Stand-in for the androidexception FilePicker (ir.androidexception.filepicker), not served by the registry: only the members this app calls.
package ir.androidexception.filepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ir.androidexception.filepicker.interfaces.OnCancelPickerDialogListener;
import ir.androidexception.filepicker.interfaces.OnConfirmDialogListener;

/**
 * A dialog that browses from external storage: ".." goes up, a folder opens, and a tap on a file
 * of an allowed type confirms it. Cancel, or closing the dialog, reports a cancel.
 */
public class SingleFilePickerDialog {
    private final Context context;
    private final OnCancelPickerDialogListener onCancel;
    private final OnConfirmDialogListener onConfirm;
    private final List<File> entries = new ArrayList<>();
    private List<String> allowedFileTypes;
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;
    private boolean confirmed;

    public SingleFilePickerDialog(Context context, OnCancelPickerDialogListener onCancel, OnConfirmDialogListener onConfirm) {
        this.context = context;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    /** Extensions without the dot, e.g. "gif"; folders always show. */
    public SingleFilePickerDialog setAllowedFileTypes(List<String> types) {
        allowedFileTypes = new ArrayList<>();
        for (String type : types) allowedFileTypes.add(type.toLowerCase(Locale.ROOT));
        return this;
    }

    public void show() {
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        dialog = new AlertDialog.Builder(context)
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(d -> {
                    if (!confirmed) onCancel.onCanceled();
                })
                .create();
        open(Environment.getExternalStorageDirectory());
        dialog.show();
    }

    private void open(File file) {
        if (!file.isDirectory()) {
            confirmed = true;
            dialog.dismiss();
            onConfirm.onConfirmed(new File[]{file});
            return;
        }
        dialog.setTitle(file.getAbsolutePath());
        entries.clear();
        adapter.clear();
        if (file.getParentFile() != null) {
            entries.add(file.getParentFile());
            adapter.add("..");
        }
        File[] children = file.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            String name = child.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (child.isDirectory() || allowedFileTypes == null || allowedFileTypes.contains(extension)) {
                entries.add(child);
                adapter.add(child.isDirectory() ? name + "/" : name);
            }
        }
    }
}

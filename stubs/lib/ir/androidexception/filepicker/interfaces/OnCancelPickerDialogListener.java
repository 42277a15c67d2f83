// Stand-in for the androidexception FilePicker (ir.androidexception.filepicker), not served by the registry: only the members this app calls.
package ir.androidexception.filepicker.interfaces;

public interface OnCancelPickerDialogListener {
    void onCanceled();
}

// Stand-in for the androidexception FilePicker (ir.androidexception.filepicker), not served by the registry: only the members this app calls.
package ir.androidexception.filepicker.interfaces;

import java.io.File;

public interface OnConfirmDialogListener {
    void onConfirmed(File[] files);
}

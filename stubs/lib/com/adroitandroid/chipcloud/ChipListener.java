// Stand-in for ChipCloud (com.adroitandroid.chipcloud), not served by the registry: only the members this app calls.
package com.adroitandroid.chipcloud;

/** Told when the chip at an index is selected or deselected. */
public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}

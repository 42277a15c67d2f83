// Stand-in for TickSeekBar (com.warkiz.tickseekbar), not served by the registry: only the members this app calls.
package com.warkiz.tickseekbar;

/** What a seek reports: the bar, its new progress and whether the user moved it. */
public class SeekParams {
    public final TickSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(TickSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}

/*
 * Returns a loading message by index from either the slow or the normal string array resource,
 * chosen by the caller's flag.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

import android.content.Context;

import com.zenveza.gmanrainy.emuithemestore.R;

public class LoadingMessage {

    /**
     * index must be in range for whichever array is read.
     */
    public static String getMessage(Context context, int index, boolean isSlow) {
        if (isSlow) {
            return context.getResources().getStringArray(R.array.slow_loading_message)[index];
        } else
            return context.getResources().getStringArray(R.array.loading_message)[index];
    }


}

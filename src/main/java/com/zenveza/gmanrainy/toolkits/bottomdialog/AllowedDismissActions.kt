package com.zenveza.gmanrainy.toolkits.bottomdialog

/**
 * Which user actions close a [BottomDialog]: back, a tap outside the sheet and swiping it down.
 */
enum class AllowedDismissActions {
    /** Back, a tap outside and a swipe down all close it. */
    ALL,

    /** Only the dialog's own code closes it. */
    NONE
}

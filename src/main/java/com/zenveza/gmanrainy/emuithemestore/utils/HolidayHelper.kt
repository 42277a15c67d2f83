/*
 * Picks a seasonal holiday from the device's current date: NEW_YEAR for the days around the turn
 * of the year, otherwise NONE.
 */
package com.zenveza.gmanrainy.emuithemestore.utils

import java.util.Calendar

class HolidayHelper {

    enum class Holidays {
        NONE,
        NEW_YEAR
    }

    companion object {

        fun getHoliday(): Holidays {
            val year = Calendar.getInstance()[Calendar.YEAR]
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is zero-based, so the check below reads 11 as December and 0 as
            // January.
            val month = Calendar.getInstance()[Calendar.MONTH]
            // From December 24 to January 9
            if (month == 11 && day > 23 || month == 0 && day < 10) {
                return Holidays.NEW_YEAR
            }
            return Holidays.NONE
        }
    }
}

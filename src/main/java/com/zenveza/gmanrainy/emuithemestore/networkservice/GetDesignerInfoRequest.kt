package com.zenveza.gmanrainy.emuithemestore.networkservice

import androidx.annotation.Keep

/**
 * Data class representing a request to get information about a designer.
 *
 * @property designerId The unique identifier of the designer.
 *
 * Annotated with @Keep to prevent obfuscation when using ProGuard or R8.
 */
@Keep
data class GetDesignerInfoRequest(val designerId: Int)

// Stand-in for the Vungle SDK error type (see com/vungle/warren/Vungle.kt).
package com.vungle.warren.error

class VungleException(message: String) : Exception(message)

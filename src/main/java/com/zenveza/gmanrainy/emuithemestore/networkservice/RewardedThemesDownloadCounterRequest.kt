package com.zenveza.gmanrainy.emuithemestore.networkservice

data class RewardedThemesDownloadCounterRequest(
    val themeId: Int,
    val subscribe: Boolean,
)

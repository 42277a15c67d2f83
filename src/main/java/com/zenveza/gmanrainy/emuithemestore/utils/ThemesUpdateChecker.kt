/*
 * Checks installed themes against the server for newer versions and reports the outcome through
 * two overridable callbacks. check lists the folder behind the persisted themes grant and reads
 * each .hwt package's version from its description.xml into a map of file name to version. It then
 * sends that map to the server. The reply is filtered down to free themes and paid ones that
 * BillingProvider reports as purchased. onUpdateFound receives the filtered list, while
 * onUpdateNotFound fires when the folder is empty, the filtered list is empty or the request
 * fails.
 */
package com.zenveza.gmanrainy.emuithemestore.utils

import android.content.Context
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.extension
import com.anggrayudi.storage.file.openInputStream
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeUpdateItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.CheckThemesUpdateRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import de.jupf.staticlog.Log
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.zip.ZipInputStream

open class ThemesUpdateChecker {

    private val themesPath: String = FileUtils.getThemesFolderFullPath()

    /**
     * Receives the non-empty filtered server reply; the default does nothing.
     */
    open fun onUpdateFound(themeItemList: List<ThemeItem>) {

    }

    open fun onUpdateNotFound() {

    }

    /**
     * Each map entry becomes a ThemeUpdateItem of file name and version, and all are posted in one
     * request; HashMap iteration gives no fixed order.
     */
    private fun checkUpdateFromServer(hashMap: HashMap<String, String>) {
        val itemList = mutableListOf<ThemeUpdateItem>()
        for (item in hashMap) {
            ThemeUpdateItem(item.key, item.value).let {
                itemList.add(it)
            }
        }

        enqueue(
            call = RestfulApi.getThemesService().checkThemesUpdate(CheckThemesUpdateRequest(itemList.toList())),
            onSuccess = { data ->
                val purchasedList = mutableListOf<ThemeItem>()
                data?.forEach { themeItem ->
                    if (themeItem.isPaid) {
                        // A paid theme is kept only when isPurchased, given all its product ids,
                        // returns non-null.
                        if (BillingProvider.isPurchased(themeItem.allProductIds) != null) {
                            purchasedList.add(themeItem)
                        }
                    } else {
                        purchasedList.add(themeItem)
                    }
                }
                if (purchasedList.isNotEmpty()) {
                    onUpdateFound(purchasedList)
                } else {
                    onUpdateNotFound()
                }
            },
            onError = {
                onUpdateNotFound()
            }
        )
    }

    private fun getThemesList(): List<DocumentFile> {
        val result = mutableListOf<DocumentFile>()
        // Both branches take the first persisted URI grant whose path contains the themes folder
        // name, ignoring case, and list every file in that tree.
        if (Build.VERSION.SDK_INT >= 30) {
            // With no persisted grant for the themes folder the list stays empty.
            ThemesForHuawei.applicationContext.contentResolver.persistedUriPermissions.firstOrNull {
                it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), ignoreCase = true)
            }?.also {
                DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, it.uri)?.listFiles()?.let { themesList ->
                    result.addAll(themesList.toList())
                }
            }
        } else {
            val treeUri = ThemesForHuawei.applicationContext.contentResolver.persistedUriPermissions.firstOrNull {
                it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), ignoreCase = true)
            }?.uri
            Log.debug("treeUri = $treeUri")
            treeUri?.also {
                DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, it)?.listFiles()?.let { themesList ->
                    result.addAll(themesList.toList())
                }
            }
        }
        return result
    }


    /**
     * Only files whose extension contains hwt are read. A package that fails to open or parse is
     * skipped, so the map can end up empty and the server is still called.
     */
    fun check(context: Context) {
        val themesList = getThemesList()
        if (themesList.isNotEmpty()) {
            val result = HashMap<String, String>()
            for (themeFile in themesList) {
                if (themeFile.extension.contains("hwt")) {
                    try {
                        val fis = themeFile.openInputStream(context)
                        val zf = ZipInputStream(BufferedInputStream(fis))
                        try {
                        while (true) {
                            val ze = zf.nextEntry
                            // Only a top-level entry named exactly description.xml counts; the
                            // loop stops at the first one or at the end of the archive.
                            if (ze != null && ze.name == "description.xml") {
                                val sb = StringBuilder()
                                // Closing this reader also closes the zip stream beneath it, which
                                // is why the loop breaks right after reading.
                                BufferedReader(
                                    InputStreamReader(zf, StandardCharsets.UTF_8)
                                ).use { br ->
                                    var line: String?
                                    while (br.readLine().also { line = it } != null) {
                                        sb.append(line)
                                    }
                                }
                                Log.debug("description = $sb")
                                // The version is the text after the first <version> up to the next
                                // </version>, e.g. <version>3.0</version> gives 3.0; without the
                                // tag, index [1] throws and the catch skips this theme.
                                val version = sb.toString().split("<version>".toRegex()).toTypedArray()[1].split("</version>".toRegex()).toTypedArray()[0]
                                val filename = themeFile.name!!.replace(".hwt", "")
                                // A later file that reduces to the same name overwrites the
                                // earlier version.
                                result[filename] = version
                                break
                            } else if (ze == null) {
                                break
                            }
                        }
                        } finally {
                            zf.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Log.debug("hashMap = $result")
            checkUpdateFromServer(result)
        } else {
            Log.error("themesList is null")
            // An empty listing, as with no persisted grant, ends the check at once without any
            // request.
            onUpdateNotFound()
        }
    }
}

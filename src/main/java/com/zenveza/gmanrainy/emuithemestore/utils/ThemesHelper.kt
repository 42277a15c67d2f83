/*
 * Finds installed .hwt theme packages on shared storage and turns them into ids, or into items
 * that carry versions. A private scan gathers the files, and both public listings walk its result
 * in order. The item listing opens each package as a zip and takes the version from its
 * description.xml. The object also acts as the ThemesDirectoryProvider whose getThemesDirectory
 * supplies the granted folder, and holds a helper that strips listed text from messages.
 */
package com.zenveza.gmanrainy.emuithemestore.utils

import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.openInputStream
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.consts.Consts
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import com.zenveza.gmanrainy.emuithemestore.storagepermission.ThemesDirectoryProvider
import de.jupf.staticlog.Log
import java.io.File
import java.util.Scanner
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ThemesHelper: ThemesDirectoryProvider {

    /**
     * Collects .hwt files from the granted themes directory and then from three fixed external
     * folders. Each source has its own try; a file name met twice (the granted folder is also one
     * of the fixed ones) is listed once.
     */
    private fun getThemeFiles(): List<DocumentFile> {
        val result = mutableListOf<DocumentFile>()

        try {
            getThemesDirectory()
                ?.takeIf { it.exists() }
                ?.let { themesDir ->
                    themesDir.listFiles()?.forEach { file ->
                        file.takeIf { file.exists() && file.isFile && file.name!!.endsWith(".hwt") }?.let { themeFile ->
                            result.add(themeFile)
                        }
                    }
                }
        } catch (e: Exception) {
            Log.error("error", e)
        }

        try {
            val paths = listOf(
                File(Environment.getExternalStorageDirectory().toString() + "/Themes"),
                File(Environment.getExternalStorageDirectory().toString() + "/HWThemes"),
                File(Environment.getExternalStorageDirectory().toString() + "/Huawei/Themes"),
            )

            paths.forEach { path ->
                Log.debug(path.toString())
                DocumentFileCompat.fromFile(ThemesForHuawei.applicationContext, path).also {
                        Log.debug("$it")
                    }
                    ?.takeIf { it.exists() }
                    ?.let { themesDir ->
                        themesDir.listFiles()?.forEach { file ->
                            Log.debug("theme file = $file")
                            file.takeIf { file.exists() && file.isFile && file.name!!.endsWith(".hwt") }?.let { themeFile ->
                                result.add(themeFile)
                            }
                        }
                    }
            }
        } catch (e: Exception) {

        }

        Log.debug("Installed themes files = $result")

        // distinctBy keeps the first file seen for each name, so a package in the granted folder
        // wins over its copy in a fixed folder.
        return result.distinctBy { it.name }
    }

    fun getInstalledThemesUniqIds(): List<String> {
        val result = mutableListOf<String>()
        getThemeFiles().forEach { file ->
            file.name!!.replace(".hwt", "").let {
                result.add(it)
            }
        }
        return result
    }

    fun getInstalledThemesItems(): MutableList<InstalledThemeItem> {
        val result = mutableListOf<InstalledThemeItem>()
        getThemeFiles().forEach { file ->
            try {
                // If no description.xml with a version tag is found, ver stays null and the !!
                // below throws, so that package is logged and left out of the list.
                var ver: String? = null
                val fis = file.openInputStream(ThemesForHuawei.applicationContext)
                ZipInputStream(fis).use { zis ->
                var ze: ZipEntry?

                while (zis.nextEntry.also { ze = it } != null) {
                    // contains matches any entry whose path includes description.xml, nested ones
                    // too; when several match, the last one read sets the version.
                    if (ze?.name?.contains("description.xml") == true) {
                        // The zip stream reports end of data at the close of the current entry, so
                        // Scanner joins only this entry's lines, with the line breaks dropped.
                        val s = Scanner(zis)
                        val sb = StringBuilder()
                        while (s.hasNextLine()) {
                            sb.append(s.nextLine())
                        }
                        sb.toString().let { themesXml ->
                            if (themesXml.contains("<version>") && themesXml.contains("</version>")) {
                                // Takes the text between the first <version> and the next
                                // </version>, e.g. <version>1.2</version> gives 1.2.
                                ver = themesXml.split("<version>")[1].split("</version>")[0]
                            }
                        }
                    }
                }
                }
                InstalledThemeItem(file.name!!.replace(".hwt", ""), ver!!).let {
                    result.add(it)
                }
            } catch (e: Exception) {
                Log.error("error parse theme xml", e)
            }
        }
        return result
    }

    /**
     * Null in gives null out. Only the first entry of WRONG_POSTS_ARRAY found in the message is
     * removed, in all its occurrences; later entries are then not checked.
     */
    fun removeWrongPosts(message: String?): String? {
        message ?: return null
        for (wrongPost in Consts.WRONG_POSTS_ARRAY) {
            if (message.contains(wrongPost)) {
                return message.replace(wrongPost, "")
            }
        }
        return message
    }
}

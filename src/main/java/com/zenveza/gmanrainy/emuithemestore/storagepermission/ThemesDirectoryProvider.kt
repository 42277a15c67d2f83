/*
 * Returns the DocumentFile for the themes folder, using the same grant lookup as
 * OutputThemeFileCreator. It first looks for a persisted tree grant on the folder itself. For a
 * nested folder, it then looks for a grant on the first path segment. Without any grant, it
 * creates or opens the folder by its full path. With a grant on the parent, it finds or creates
 * the last path segment under the tree; otherwise it returns the tree itself.
 */
package com.zenveza.gmanrainy.emuithemestore.storagepermission

import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.findFolder
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import de.jupf.staticlog.Log

interface ThemesDirectoryProvider {
    fun getThemesDirectory(): DocumentFile? {
        val contentResolver = ThemesForHuawei.applicationContext.contentResolver

        val uriPermission = contentResolver.persistedUriPermissions.find {
            it.uri.path!!.equals(
                "/tree/primary:${FileUtils.getOnlyThemesFolder()}",
                ignoreCase = true
            )
        }
        var treeUri = uriPermission?.uri
        Log.debug("treeUri = $treeUri")
        if (treeUri == null && FileUtils.getOnlyThemesFolder().contains("/")) {
            val firstPartThemes = FileUtils.getOnlyThemesFolder().split("/").first()
            Log.debug("firstPartThemes = $firstPartThemes")
            val uriPermission2 = contentResolver.persistedUriPermissions.find {
                // Logs the path of each persisted grant as it is compared.
                Log.debug(it.uri.path.toString())
                it.uri.path!!.equals("/tree/primary:${firstPartThemes}", ignoreCase = true)
            }
            treeUri = uriPermission2?.uri
            Log.debug("treeUri = $treeUri")
        }

        // Reaching this point means no grant matched; mkdirs on the full path returns null if the
        // folder cannot be reached.
        if (treeUri == null) {
            return DocumentFileCompat.mkdirs(
                ThemesForHuawei.applicationContext,
                FileUtils.getThemesFolderFullPath()
            )
        }

        var documentTree = DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, treeUri)
        if (documentTree != null) {
            //If user has chosen a parent directory as a root
            if (!documentTree.uri.path!!.contains(FileUtils.getOnlyThemesFolder()) && FileUtils.getOnlyThemesFolder().contains(
                    "/"
                )
            ) {
                val dir = documentTree.findFolder(
                    FileUtils.getOnlyThemesFolder().split("/").last()
                )
                // For themes folder "A/B" and a grant on "A", this gives subfolder "B", created if
                // absent; if creating it fails, documentTree becomes null and null is returned.
                documentTree = dir ?: documentTree.createDirectory(FileUtils.getOnlyThemesFolder().split("/").last())
            }
        }
        return documentTree
    }
}

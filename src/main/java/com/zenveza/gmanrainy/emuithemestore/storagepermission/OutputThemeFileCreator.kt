/*
 * Creates an output file for a theme through the Storage Access Framework, preferring a persisted
 * folder grant over creating the file by path. It first looks for a persisted URI grant whose path
 * matches the themes folder. For a nested folder, it then looks for a grant on the folder's first
 * segment. Without either grant, it creates the parent directories by path and makes the file
 * there. With a grant, it opens the tree, finds or creates the last folder segment if the grant is
 * on the parent, and creates the file inside.
 */
package com.zenveza.gmanrainy.emuithemestore.storagepermission

import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.findFolder
import com.anggrayudi.storage.file.makeFile
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import de.jupf.staticlog.Log

interface OutputThemeFileCreator {
    fun createOutputDocumentFile(outputFilename: String): DocumentFile? {
        val contentResolver = ThemesForHuawei.applicationContext.contentResolver
        // Compares the grant's URI path to the tree form for the primary volume, ignoring case, so
        // a themes folder "Themes" matches "/tree/primary:themes".
        val uriPermission = contentResolver.persistedUriPermissions.find {
            it.uri.path!!.equals(
                "/tree/primary:${FileUtils.getOnlyThemesFolder()}",
                ignoreCase = true
            )
        }
        var treeUri = uriPermission?.uri
        Log.debug("treeUri = $treeUri")
        // Only a nested folder such as "A/B" gets this second lookup, which searches for a grant
        // on its first segment "A".
        if (treeUri == null && FileUtils.getOnlyThemesFolder().contains("/")) {
            val firstPartThemes = FileUtils.getOnlyThemesFolder().split("/").first()
            val uriPermission2 = contentResolver.persistedUriPermissions.find {
                it.uri.path!!.equals(
                    "/tree/primary:${firstPartThemes}",
                    ignoreCase = true
                )
            }
            treeUri = uriPermission2?.uri
            Log.debug("treeUri = $treeUri")
        }
        if (treeUri == null) {
            Log.debug("treeUri is null")
            // With no grant, the part of outputFilename before the last '/' is created or opened
            // by path and the file is made there; a null from mkdirs makes the whole result null.
            return DocumentFileCompat.mkdirs(
                ThemesForHuawei.applicationContext,
                outputFilename.substringBeforeLast('/')
            )?.let {
                it.makeFile(
                    ThemesForHuawei.applicationContext,
                    outputFilename.substringAfterLast('/')
                )
            }
        }
        val documentTree = DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, treeUri)
        // Files are created as application/octet-stream and named by the part of outputFilename
        // after the last '/'.
        return documentTree?.let { directory ->
            //If user has chosen a parent directory as a root
            if (!directory.uri.path!!.contains(FileUtils.getOnlyThemesFolder()) && FileUtils.getOnlyThemesFolder().contains(
                    "/"
                )
            ) {
                // For a grant on "A" with themes folder "A/B", the tree path lacks "A/B", so the
                // file goes into subfolder "B", which is found or created; if creating it fails,
                // the result is null.
                var dir = directory.findFolder(
                    FileUtils.getOnlyThemesFolder().split("/").last()
                )
                if (dir == null) {
                    dir = directory.createDirectory(FileUtils.getOnlyThemesFolder().split("/").last())
                }
                dir?.createFile(
                    "application/octet-stream",
                    outputFilename.substringAfterLast('/')
                )
            } else directory.createFile(
                "application/octet-stream",
                outputFilename.substringAfterLast('/')
            )
        }
    }
}

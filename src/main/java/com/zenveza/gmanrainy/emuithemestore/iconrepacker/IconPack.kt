/*
 * Reads an installed icon pack's appfilter definition and serves the bitmaps it maps to app
 * components. Every public getter except getIconsCount and getPackageNameFromComponentName calls
 * load first if nothing has loaded yet. load parses appfilter.xml, from compiled resources or else
 * from the pack's assets, and fills the component-to-drawable list plus the mask, back and front
 * images and the scale. Icon bitmaps are resolved by drawable name through the pack's Resources on
 * every request. Results go to a BitmapCallback either synchronously up to a limit or from
 * coroutines on the default dispatcher, all reading the same lists.
 */
package com.zenveza.gmanrainy.emuithemestore.iconrepacker

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import de.jupf.staticlog.Log
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class IconPack(private val context: Context, val packageName: String) {
    /**
     * Pairs the component string of an item tag with the name of the drawable resource it maps to.
     */
    data class PackageDrawable(var componentName: String, var drawableName: String)

    /**
     * Resolved on first use; if the package is not installed the lookup throws, and that exception
     * is caught and logged inside load and loadBitmap.
     */
    private val iconPackResources: Resources by lazy {
        val packageManager = context.packageManager
        packageManager.getResourcesForApplication(packageName)
    }
    /**
     * Unique by drawableName: load skips an item whose drawable is already listed, so a second
     * component sharing that drawable is dropped.
     */
    internal val packagesDrawables = mutableListOf<PackageDrawable>()
    /**
     * Set only after the whole document parses; if parsing throws it stays false, and the next
     * getter parses again without clearing the lists.
     */
    private var isLoaded = false
    internal val backImages = mutableListOf<Bitmap>()
    internal var maskImage: Bitmap? = null
    internal var frontImage: Bitmap? = null
    /**
     * Taken from the scale tag's factor attribute; stays 1 when the tag is absent.
     */
    private var factor = 1f

    private fun load() {
        Log.debug("load")
        var assetStream: InputStream? = null
        try {
            // A value of 0 means there is no res/xml/appfilter, which selects the asset path
            // below.
            val appFilterId =
                iconPackResources.getIdentifier("appfilter", "xml", packageName)

            val resParser = if (appFilterId > 0) {
                iconPackResources.getXml(appFilterId)
            } else {
                val assets = iconPackResources.assets
                val inputStream = assets.open("appfilter.xml")
                // Kept outside the expression so finally can close it; on the resource-parser path
                // it stays null.
                assetStream = inputStream
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val xpp = factory.newPullParser()
                xpp.setInput(inputStream, "utf-8")
                xpp
            }

            var eventType = resParser.eventType

            // Only start tags are inspected; text and end tags fall through to next().
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    when (resParser.name) {
                        "item" -> {
                            var componentName: String? = null
                            var drawableName: String? = null
                            for (i in 0 until resParser.attributeCount) {
                                val attr = resParser.getAttributeName(i)
                                if (attr == "component")
                                    componentName = resParser.getAttributeValue(i)
                                else if (attr == "drawable")
                                    drawableName = resParser.getAttributeValue(i)
                            }

                            // An item missing either attribute is skipped, as is one whose package
                            // part contains a colon; "ComponentInfo{com.example/com.example.Main}"
                            // yields package "com.example" and is kept.
                            if (componentName != null && drawableName != null) {
                                val obj = packagesDrawables.firstOrNull { f -> f.drawableName == drawableName }
                                if (obj == null && !getPackageNameFromComponentName(componentName).contains(":")) {
                                    packagesDrawables.add(PackageDrawable(componentName, drawableName))
                                }
                            }
                        }

                        "iconback1", "iconback" -> {
                            for (i in 0 until resParser.attributeCount) {
                                val attr = resParser.getAttributeName(i)
                                // Each attribute whose name starts with img adds one back image,
                                // in attribute order; names that do not resolve to a bitmap are
                                // skipped.
                                if (attr.startsWith("img")) {
                                    loadBitmap(resParser.getAttributeValue(i))?.apply {
                                        backImages.add(this)
                                    }
                                }
                            }
                        }

                        "iconmask" -> // only 1 option for iconmask ??
                            if (resParser.attributeCount > 0 && resParser.getAttributeName(0) == "img1") {
                                // Only attribute 0 is checked; if it is not named img1, the mask
                                // keeps its previous value.
                                maskImage = loadBitmap(resParser.getAttributeValue(0))
                            }

                        "iconupon" -> // only 1 option for iconupon ??
                            if (resParser.attributeCount > 0 && resParser.getAttributeName(0) == "img1") {
                                frontImage = loadBitmap(resParser.getAttributeValue(0))
                            }

                        "scale" -> // only 1 option for scale ??
                            if (resParser.attributeCount > 0 && resParser.getAttributeName(0) == "factor") {
                                // A non-numeric value makes toFloat throw, which ends the whole
                                // parse in the catch below and leaves isLoaded false.
                                factor = resParser.getAttributeValue(0).toFloat()
                            }
                    }
                }

                eventType = resParser.next()
            }

            isLoaded = true


        } catch (e: Exception) {
            Log.error("read icons error", e)
        } finally {
            // Runs on both success and failure.
            assetStream?.close()
        }
    }

    /**
     * Looks the name up as a drawable of the pack and returns null when it is absent, when it is
     * not a BitmapDrawable (a vector, for example), or when the lookup throws.
     */
    private fun loadBitmap(drawableName: String): Bitmap? {
        try {
            val id = iconPackResources.getIdentifier(drawableName, "drawable", packageName)

            if (id > 0) {
                with(iconPackResources.getDrawable(id)) {
                    if (this is BitmapDrawable) {
                        return bitmap
                    }
                }
            }
        } catch (e: Exception) {
            Log.error("Resource not found", e)
        }
        return null
    }

    fun getIconsCount(): Int {
        return packagesDrawables.size
    }

    fun getPackageNameFromComponentName(componentName: String): String {
        // Example: "ComponentInfo{a.b/a.b.C}" becomes "a.b"; a string without a slash is returned
        // whole after the prefix is removed.
        return componentName.replace("ComponentInfo{", "").split("/")[0]
    }

    fun getIconBitmapByComponentName(
        componentName: String,
        defaultBitmap: Bitmap? = null
    ): Bitmap? {
        if (!isLoaded) load()
        // Matches the exact component string, and the first match wins; an unmatched component
        // yields defaultBitmap.
        val obj = packagesDrawables.firstOrNull { f -> f.componentName == componentName }
        return if (obj != null) loadBitmap(obj.drawableName) else defaultBitmap
    }

    fun getAllIconsBitmapsByComponentName(
        defaultBitmap: Bitmap?,
        iconsLimit: Int,
        callback: BitmapCallback
    ) {
        if (!isLoaded) load()
        // The minimum of list size and limit; 30 entries with a limit of 10 gives 10.
        val taskSize = when {
            packagesDrawables.size >= iconsLimit -> iconsLimit
            else -> packagesDrawables.size
        }
        for ((index, f) in packagesDrawables.withIndex()) {
            // Finds the first entry with f's component, which is f itself or an earlier entry with
            // the same component.
            val obj = packagesDrawables.firstOrNull { d -> d.componentName == f.componentName }
            val bitmapicon = if (obj != null) loadBitmap(obj.drawableName) else defaultBitmap
            if (bitmapicon != null) {
                callback.iconIsLoaded(
                    getPackageNameFromComponentName(f.componentName), f.componentName,
                    bitmapicon, index, taskSize
                )
            }

            // With 30 entries and a limit of 10, this stops after index 9. Entries whose bitmap
            // was null still use up an index.
            if (index + 1 == taskSize) break
        }
    }

    fun getAllIconsBitmapsByComponentName(
        defaultBitmap: Bitmap? = null,
        callback: BitmapCallback
    ) {
        if (!isLoaded) load()

        // Returns to the caller right after load. Callbacks then arrive on Default-dispatcher
        // threads, possibly from several at once.
        CoroutineScope(Dispatchers.Default).launch {
            val deferred = async {
                val taskSize = packagesDrawables.size
                // Mask, background and border are reported first, each with index 0, before any
                // icon.
                callback.maskIsLoaded("icon_mask", maskImage, 0, taskSize)
                callback.maskIsLoaded("icon_shortcut_mask", maskImage, 0, taskSize)
                callback.backgroundIsLoaded("icon_background_01", if(backImages.size>0) backImages[0] else null, 0, taskSize)
                callback.borderIsLoaded("icon_border", frontImage, 0, taskSize)
                // split the icons into about five chunks, each loaded in its own coroutine
                val tasks = packagesDrawables.chunked(maxOf(1, packagesDrawables.size / 5))
                val tasksCompleted = AtomicInteger(0)
                // incrementAndGet gives each reported icon a distinct index starting at 1, but
                // callbacks from different chunks can arrive in any order.
                val globalIndex = AtomicInteger(0)
                for (t in tasks) {
                    // Launched as a child of the async block, so deferred completes only after
                    // every chunk coroutine has finished.
                    launch {
                        Log.debug("task running: ${tasksCompleted.andIncrement}")
                        for (f in t) {
                            val obj = packagesDrawables.firstOrNull { d -> d.componentName == f.componentName }
                            val bitmapicon: Bitmap? =
                                if (obj != null) loadBitmap(obj.drawableName) else defaultBitmap

                            if (bitmapicon != null) {
                                callback.iconIsLoaded(
                                    getPackageNameFromComponentName(f.componentName),
                                    f.componentName,
                                    bitmapicon,
                                    globalIndex.incrementAndGet(),
                                    taskSize
                                )
                            }
                        }
                    }
                }
            }
            // Polls once a second, so onComplete can come up to about a second after the last icon
            // callback.
            do {
                delay(1000)
            } while (!deferred.isCompleted)
            callback.onComplete()
        }
    }

    /**
     * Walks entries in list order and returns the first one whose drawable resolves to a bitmap,
     * or null if none does.
     */
    fun firstBitmapIcon(): Bitmap? {
        if (!isLoaded) load()
        for (f in packagesDrawables) {
            val obj = packagesDrawables.firstOrNull { d -> d.componentName == f.componentName }
            val bitmapicon = if (obj != null) loadBitmap(obj.drawableName) else null
            if (bitmapicon != null) {
                return bitmapicon
            }
        }
        return null
    }
}

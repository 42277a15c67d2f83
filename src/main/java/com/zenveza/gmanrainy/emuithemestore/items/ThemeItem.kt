/*
 * Holds one theme record read from JSON, with Gson keys given by SerializedName, and derives
 * display and purchase values from it on each read. The paid, rewarded and sale flags come from
 * 0/1 integers and then choose the download text and the product id. Preview, thumbnail and video
 * URLs are built by appending fixed file names to previewLink. The preview-list getters write
 * countPreviews, and the downloads getter reformats the stored count, so results depend on the
 * current field values.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.zenveza.gmanrainy.emuithemestore.consts.Consts
import kotlinx.serialization.Serializable

@Serializable
data class ThemeItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("version") val version: String,
    @SerializedName("upload_date") val uploadDate: Int,
    @SerializedName("update_date") val updateDate: Int,
    @SerializedName("preview_link") val previewLink: String,
    @SerializedName("emui_version") val emuiVersion: String,
    @SerializedName("designer") val designer: String,
    @SerializedName("likes") val likes: Int,
    @SerializedName("count_previews") var countPreviews: Int,
    @SerializedName("size") val size: Long,
    @SerializedName("is_paid") private val paid: Int,
    @SerializedName("use_sale_product_id") val useSaleProductId: Int,
    @SerializedName("uniqid") val uniqid: String,
    @SerializedName("google_play_link") val googlePlayLink: String?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("sale_product_id") val saleProductId: String?,
    @SerializedName("tags") val tags: String,
    @SerializedName("additional_tags") val additionalTags: String?,
    @SerializedName("rating") val rating: Float,
    @SerializedName("author") val author: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("designer_info_id") val designerInfoId: Int,
    @SerializedName("previous_version") var previousVersion: String,
    @SerializedName("small_version_id") val smallVersionId: Int,
    @SerializedName("full_version_id") val fullVersionId: Int,
    @SerializedName("theme_type") val themeType: Int,
    @SerializedName("is_rewarded") private val rewarded: Int,
    @SerializedName("has_video_preview") val hasVideoPreview: Int
) {
    // These are declared in the class body, not the constructor, so the data-class equals,
    // hashCode and copy ignore them.
    var isNew = false
    var isHot = false

    // Paid, non-rewarded themes only expose a download range
    @SerializedName("downloads")
    var downloads: String = "0"
        get() {
            // For example, a paid, non-rewarded theme with "37" shows ">25", and with "100" it
            // shows ">50" because the first test is strict. The stored text must be a decimal
            // integer, or toInt throws NumberFormatException.
            return if (!getIsRewarded() && getIsPaid()) {
                val downloads = field.toInt()
                when {
                    downloads > 100 -> ">100"
                    downloads >= 50 -> ">50"
                    downloads >= 25 -> ">25"
                    downloads >= 10 -> ">10"
                    else -> "<10"
                }
            } else {
                field
            }
        }

    // Only the value 1 counts as true; 0, 2 or any other number gives false.
    fun getIsPaid() = paid == 1
    fun getIsRewarded() = rewarded == 1
    fun getIsSale() = useSaleProductId == 1
    // The properties delegate to the functions, so both forms always agree.
    val isPaid get() = getIsPaid()
    val isRewarded get() = getIsRewarded()
    val isSale get() = getIsSale()

    val thumbnailUri: Uri
        get() = thumbnail.let { Uri.parse(it) }

    // The file name is appended with no separator, so previewLink must already end with its path
    // separator.
    val thumbnail
        get() = "${previewLink}tumbnail_0.jpg"

    val isIcons: Boolean
        get() = themeType == 1

    val hasLiveWallpaper: Boolean
        get() {
            // The match is a case-insensitive substring test, and a null additionalTags counts as
            // no match.
            val tags = tags.contains("live wallpaper", ignoreCase = true)
            return additionalTags?.contains("live wallpaper", ignoreCase = true) == true || tags
        }

    val hasFont: Boolean
        get() {
            val tags = tags.contains("font", ignoreCase = true)
            return tags || additionalTags?.contains("font", ignoreCase = true) == true
        }

    val hasEngine: Boolean
        get() {
            return additionalTags?.contains("engine", ignoreCase = true) ?: false
        }

    // JvmName gives Java callers getIsGooglePlayTheme instead of isGooglePlayTheme; a null or
    // empty link gives false.
    @get:JvmName("getIsGooglePlayTheme")
    val isGooglePlayTheme: Boolean
        get() {
            return googlePlayLink?.isNotEmpty() == true
        }

    // The list is ordered productId then saleProductId, skips nulls, and may be empty.
    val allProductIds: List<String>
        get() {
            val productsList: ArrayList<String> = ArrayList()
            productId?.let { productsList.add(it) }
            saleProductId?.let { productsList.add(it) }
            return productsList
        }

    val designerWithoutWrongPosts: String
        get() {
            // Only the first listed entry that occurs in designer is removed, along with all its
            // occurrences; later entries are not checked.
            for (item in Consts.WRONG_POSTS_ARRAY) {
                if (designer.contains(item))
                    return designer.replace(item, "")
            }
            return designer
        }

    val authorWithoutWrongPosts: String
        get() {
            for (item in Consts.WRONG_POSTS_ARRAY) {
                if (author.contains(item))
                    return author.replace(item, "")
            }
            return author
        }

    val currentProductId: String?
        get() {
            // A free theme gets null whatever ids it has, and a paid sale theme may still get null
            // if saleProductId is null.
            return if (getIsPaid()) {
                if (getIsSale())
                    saleProductId
                else
                    productId
            } else {
                null
            }
        }

    // A missing preview count falls back to 3 previews
    val compressedPreviewLinks: List<String>
        get() {
            val list = ArrayList<String>()
            // This writes the field, so a count of 0 becomes 3 for later reads too, giving
            // preview_compressed_0.jpg through preview_compressed_2.jpg. A negative count gives an
            // empty list.
            if (countPreviews == 0) countPreviews = 3
            for (currentItem in 0 until countPreviews) {
                list.add(previewLink + "preview_compressed_" + currentItem + ".jpg")
            }
            return list
        }

    val uncompressedPreviewLinks: List<String>
        get() {
            val list = ArrayList<String>()
            if (countPreviews == 0) countPreviews = 3
            for (currentItem in 0 until countPreviews) {
                list.add(previewLink + "preview_" + currentItem + ".jpg")
            }
            return list
        }


    val videoPreviewUrl: String
        get() = "${previewLink}video_preview.mp4"

    val saleNotificationChannel: String?
        get() {
            // For example, productId "abc" gives "abc.sale_channel"; a null productId gives null.
            return productId?.let { "$productId.sale_channel" }
        }
}

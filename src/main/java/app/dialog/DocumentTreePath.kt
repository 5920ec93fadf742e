/*
 * Data class holding one path string, with equality based on that value.
 */
package app.dialog

import com.bumptech.glide.d

data class OpenDocumentTreeSDK30(val path: String) : d()

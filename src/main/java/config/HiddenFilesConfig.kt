package config

import android.content.Context
import com.simplemobiletools.commons.helpers.BaseConfig

// The settings seen by the file lists, with whether hidden files are shown (com.bumptech.glide.c.j).
class HiddenFilesConfig(context: Context, val kind: Int) : BaseConfig(context) {
    var shouldShowHidden = false
}

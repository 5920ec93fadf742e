package app.fragment

import app.files.JunkType

/** Opens the files of one junk type (a row of JunkDirAdapter). */
fun interface JunkActionHandler {
    fun invoke(type: JunkType)
}

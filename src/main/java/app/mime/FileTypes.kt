package app.mime

/** MIME types whose first part does not tell their file-manager category. */
object FileTypes {

    @JvmField
    val audio: HashSet<String> = hashSetOf(
        "application/ogg",
        "application/x-flac",
        "application/x-ogg",
        "application/vnd.apple.mpegurl"
    )

    @JvmField
    val documents: HashSet<String> = hashSetOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.oasis.opendocument.text",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.oasis.opendocument.presentation",
        "application/rtf",
        "application/json",
        "application/xml",
        "application/epub+zip"
    )

    @JvmField
    val archives: HashSet<String> = hashSetOf(
        "application/zip",
        "application/x-zip-compressed",
        "application/x-rar-compressed",
        "application/vnd.rar",
        "application/x-7z-compressed",
        "application/x-tar",
        "application/gzip",
        "application/x-gzip",
        "application/x-bzip2"
    )
}

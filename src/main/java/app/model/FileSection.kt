package app.model

/**
 * A file manager category. It travels as its name in the "section" argument.
 */
enum class FileSection {
    DOWNLOADS,
    PHOTOS,
    MEDIA,
    VOICE,
    FILES
}

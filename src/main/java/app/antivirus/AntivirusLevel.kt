package app.antivirus

/**
 * Risk level shown by the antivirus screens. It travels as its name in the "level" argument.
 */
enum class AntivirusLevel {
    LOW,
    MEDIUM,
    HIGH
}

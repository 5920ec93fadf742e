package app.text.regex

/**
 * A regular expression from [template]: each [separator] in it is written as [escapedSeparator],
 * and its %s stands for any path prefix. "^(?:%s/anr/[\W\w]+)$" matches every path with an "anr"
 * folder in it.
 */
fun formatPattern(template: String, separator: String, escapedSeparator: String): String =
    String.format(template.replace(separator, escapedSeparator), ".*")

package app.licenses

import java.io.InputStream

/**
 * Reads the two raw licence files: each line of the metadata is "offset:length name", where
 * offset and length (in bytes) locate the library's licence in the licences file.
 */
object LicenseParser {

    fun parseLicenses(metadata: InputStream, licenses: InputStream): List<ThirdPartyLicense> {
        val text = licenses.use { it.readBytes() }
        return metadata.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { line ->
                val (position, name) = line.split(' ', limit = 2)
                val (offset, length) = position.split(':').map { it.toInt() }
                ThirdPartyLicense(name, String(text, offset, length, Charsets.UTF_8))
            }.toList()
        }
    }
}

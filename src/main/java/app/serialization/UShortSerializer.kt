/*
 * Serializes UShort as an inline value that wraps a Short. The bits are reinterpreted with toShort
 * and toUShort, so 65535 is written as -1 and read back as 65535.
 */
package app.serialization

import app.kinds.Descriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UShortSerializer : KSerializer<UShort> {
    override val descriptor: Descriptor =
        SerializerUtils.createInlineDescriptor("kotlin.UShort", ShortSerializer)

    override fun deserialize(decoder: Decoder): UShort =
        decoder.decodeInline(descriptor).decodeShort().toUShort()

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}

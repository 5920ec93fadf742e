/*
 * Serializes Float values by handing them straight to the encoder's and decoder's float
 * primitives, and describes them with a primitive descriptor in the FLOAT category.
 */
package app.serialization

import app.kinds.Category
import app.kinds.Descriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer : KSerializer<Float> {
    override val descriptor: Descriptor = PrimitiveDescriptor("kotlin.Float", Category.FLOAT)

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }
}

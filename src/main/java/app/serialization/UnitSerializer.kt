/*
 * Serializes Unit by forwarding the descriptor, deserialize and serialize to one
 * UnitDelegateSerializer created with the object, so all behaviour comes from that delegate.
 */
package app.serialization

import app.kinds.Descriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UnitSerializer : KSerializer<Unit> {
    val delegate = UnitDelegateSerializer()

    override val descriptor: Descriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: Unit) = delegate.serialize(encoder, value)
}

package app.adapters

import va.b_2

/** Always returns the same serializer, regardless of the provided arguments.*/
class ConstantSerializerProvider(val serializer: b_2<*>): SerializerProvider() {
    /**
     * The entries are ignored, so even an empty list yields serializer.
     */
    override fun List<SerializerProviderEntry>.serializerFor(): b_2<*> = serializer
    override fun hashCode(): Int = serializer.hashCode()
    override fun equals(other: Any?): Boolean = other is ConstantSerializerProvider && other.serializer == serializer
}

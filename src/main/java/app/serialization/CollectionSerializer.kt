/*
 * Base for serializers that decode a collection through a mutable builder. readCollection creates
 * the builder, opens the structure, fills the builder either in one sequential pass or element by
 * element, then closes the structure and turns the builder into the result. Subclasses supply the
 * builder operations and the element reads.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class CollectionSerializer<T, Builder> : KSerializer<T> {
    abstract fun builderSize(builder: Builder): Int
    abstract fun builderIterator(builder: Builder): Iterator<T>
    abstract fun createBuilder(): Builder
    abstract fun finishBuilder(builder: Builder): T
    abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder
    )

    abstract fun toBuilder(collection: T): Builder
    abstract fun allocateBuilder(size: Int, builder: Builder)
    abstract fun collectionSize(collection: T): Int

    override fun deserialize(decoder: Decoder): T {
        return readCollection(decoder)
    }

    fun readCollection(decoder: Decoder): T {
        val builder = createBuilder()
        // The builder's starting size is added to every decoded index, so a builder that already
        // holds 2 entries reads decoded index 0 as index 2.
        val sizeOffset = builderSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)

        // When the format decodes sequentially, the size is read up front so the builder can be
        // presized and every element read in one call; otherwise indices are pulled one at a time
        // until DECODE_DONE.
        if (compositeDecoder.decodeSequentially()) {
            val size = compositeDecoder.decodeCollectionSize(descriptor)
            allocateBuilder(size, builder)
            readAllElements(compositeDecoder, builder, sizeOffset, size)
        } else {
            while (true) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                if (elementIndex == CompositeDecoder.DECODE_DONE) {
                    break
                }
                readElement(compositeDecoder, elementIndex + sizeOffset, builder)
            }
        }

        // endStructure has to follow the last element read and come before the builder is
        // finished.
        compositeDecoder.endStructure(descriptor)
        return finishBuilder(builder)
    }

    abstract fun readAllElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

}

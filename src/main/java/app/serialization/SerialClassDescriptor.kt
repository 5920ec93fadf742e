/*
 * Describes a serializable class by its serial name and a fixed number of elements, which are
 * filled in order through addElement. Element names, optional flags and annotations are kept in
 * parallel arrays indexed by position, and a name-to-index map is built once the last element is
 * added. Child serializers, type descriptors and the hash code are computed lazily on first use.
 * Equality compares the serial name, the type descriptors and each element descriptor's name and
 * kind.
 */
package app.serialization

import app.kinds.Descriptor
import app.kinds.Status
import app.log.DeviceInfoUtils
import app.dispatch2.SwitchingLambda
import kotlinx.serialization.KSerializer

open class SerialClassDescriptor(
    final override val serialName: String,
    val generatedSerializer: GeneratedSerializer,
    val elementsCount: Int
) : Descriptor, NotificationTypeDClickListener {

    /**
     * Holds the index of the last added element. It starts at -1, so the first addElement writes
     * slot 0.
     */
    var lastIndex = -1

    /**
     * Every name holds a placeholder until addElement fills its slot.
     */
    val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations = arrayOfNulls<List<Annotation>>(elementsCount)
    val elementOptional = BooleanArray(elementsCount)
    /**
     * Stays empty until every element has been added, so elementNameSet returns an empty set
     * before then.
     */
    var indexMap: Map<String, Int> = emptyMap()

    // Lazily initialized components
    val childSerializers = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 0))
    val typeDescriptors = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 1))
    val hashCodeValue = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 2))

    override val kind: DeviceInfoUtils get() = Status.ACTIVE
    final override val count: Int get() = elementsCount
    final override val isInline: Boolean get() = false

    final override fun getElementName(index: Int): String = elementNames[index]

    final override fun elementNameSet(): Set<String> = indexMap.keys

    @Suppress("UNCHECKED_CAST")
    override fun getElementDescriptor(index: Int): Descriptor =
        (childSerializers.value as Array<KSerializer<*>>)[index].descriptor

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialClassDescriptor) return false
        if (this.serialName != other.serialName) return false
        if (!(typeDescriptors.value as Array<Descriptor>).contentEquals(other.typeDescriptors.value as Array<Descriptor>)) return false

        val count = elementsCount
        if (count != other.elementsCount) return false

        // Elements are compared only by their descriptors' serial name and kind, not by the whole
        // descriptor.
        for (i in 0 until count) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = (hashCodeValue.value as Number).toInt()

    override fun toString(): String =
        (0 until elementsCount).joinToString(
            prefix = "$serialName(",
            separator = ", ",
            postfix = ")",
            transform = SwitchingLambda(this, 13)
        )

    fun addElement(name: String) {
        // Each call takes the next slot, and calls beyond elementsCount run past the arrays. For
        // example, with elementsCount 3 the third call fills index 2 and builds indexMap.
        lastIndex++
        elementNames[lastIndex] = name
        elementOptional[lastIndex] = false
        elementAnnotations[lastIndex] = null

        if (lastIndex == elementsCount - 1) {
            indexMap = HashMap<String, Int>().apply {
                for (i in elementNames.indices) {
                    put(elementNames[i], i)
                }
            }
        }
    }
}

/*
 * Defines a read-only MutableList of Any? on top of AbstractCollection, where each mutator throws
 * UnsupportedOperationException and the queries are computed by walking iterators. equals,
 * hashCode and indexOf go forward through iterator(), which returns an IteratorImpl over this
 * list. lastIndexOf goes backward through a ListIteratorImpl that starts at size. subList returns
 * a SubListImpl over this list and the given bounds.
 */
package app.collections

import app.core.IteratorImpl

public abstract class AbstractList : AbstractCollection(), MutableList<Any?> {
    /**
     * Each mutator in this class throws, so a subclass must override the ones it wants to allow.
     */
    public override fun add(index: Int, element: Any?) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun addAll(index: Int, elements: kotlin.collections.Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Any List can match, not only AbstractList, so an ArrayList holding the same elements in
        // the same order compares equal.
        if (other !is kotlin.collections.List<*>) return false
        // Lists are equal when they have the same size and equal elements in the same order
        if (size == other.size) {
            val otherIterator = other.iterator()
            val thisIterator = iterator()
            while (thisIterator.hasNext()) {
                // The sizes were checked first, so otherIterator can't run out before
                // thisIterator; == calls equals and treats two nulls as equal.
                if (thisIterator.next() != otherIterator.next()) return false
            }
            return true
        }
        return false
    }

    public override fun hashCode(): Int {
        var hashCode = 1
        for (element in this) {
            // Example: for [x, null] with x.hashCode() == 5, the result is 1*31+5 = 36, then
            // 36*31+0 = 1116; larger lists wrap around on Int overflow without error.
            hashCode = hashCode * 31 + (element?.hashCode() ?: 0)
        }
        return hashCode
    }

    public override fun indexOf(element: Any?): Int {
        var index = 0
        for (item in this) {
            // Returns the first matching position, and -1 for an empty list or when nothing
            // matches.
            if (item == element) return index
            index++
        }
        return -1
    }

    public override fun iterator(): kotlin.collections.MutableIterator<Any?> {
        return IteratorImpl(this, 4)
    }

    public override fun lastIndexOf(element: Any?): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous(), nextIndex() is the index of the element just returned; for
            // example, a match on the last of 3 elements gives 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    public override fun listIterator(): kotlin.collections.MutableListIterator<Any?> {
        return ListIteratorImpl(this, 0)
    }

    public override fun listIterator(index: Int): kotlin.collections.MutableListIterator<Any?> {
        return ListIteratorImpl(this, index)
    }

    public override fun removeAt(index: Int): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun set(index: Int, element: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun subList(fromIndex: Int, toIndex: Int): kotlin.collections.MutableList<Any?> {
        return SubListImpl(this, fromIndex, toIndex)
    }

    // The parameter is ignored; same as the default constructor
    public constructor(i: Int) : this()

    companion object {
        private const val maxArraySize: Int = Int.MAX_VALUE - 8
    }
}

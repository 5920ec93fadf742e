/*
 * Builds new insertion-ordered sets from a set plus another set or plus one back-stack entry,
 * leaving the receiver untouched.
 */
package app.collections

import androidx.navigation.NavBackStackEntry

operator fun <T> Set<T>.plus(elements: Set<T>): LinkedHashSet<T> {
    // The capacity is sized for the combined count, and duplicates collapse; the receiver's
    // elements come first.
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

operator fun Set<NavBackStackEntry>.plus(element: NavBackStackEntry): LinkedHashSet<NavBackStackEntry> {
    val result = LinkedHashSet<NavBackStackEntry>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

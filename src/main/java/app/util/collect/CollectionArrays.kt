package app.util.collect

import java.util.Arrays

/**
 * Array utilities for copying the elements of a collection into an array.
 */
object CollectionArrays {
    /**
     * Returned for every empty result. It has no slots, so sharing one instance cannot expose
     * changed content.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

    /**
     * Returns an array of `Object` containing all the elements of the specified collection.
     *
     * The elements of the array are in the order returned by the collection's iterator.
     */
    fun toArray(collection: Collection<*>): Array<out Any?> {
        // The reported size is only the starting capacity. The iterator decides how many elements
        // end up in the array.
        val size = collection.size

        if (size == 0) {
            return EMPTY_ARRAY
        }

        val i = collection.iterator()

        if (!i.hasNext()) {
            return EMPTY_ARRAY
        }

        var result = arrayOfNulls<Any?>(size)
        var resultSize = 0
        while (true) {
            result[resultSize++] = i.next()

            if (resultSize >= result.size) {
                // The collection has more elements than its reported size.
                if (!i.hasNext()) {
                    return result
                }

                val oldCapacity = result.size
                // Grows by half: 10 becomes (31 ushr 1) = 15. ushr keeps a product that wrapped
                // once non-negative.
                var newCapacity = (oldCapacity * 3 + 1) ushr 1

                // The grown capacity overflowed; fall back to the largest allowed capacity.
                if (newCapacity <= oldCapacity) {
                    if (oldCapacity >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Integer.MAX_VALUE - 2
                }

                result = Arrays.copyOf(result, newCapacity)
            } else {
                // The collection has fewer elements than its reported size.
                if (!i.hasNext()) {
                    // Trims to the count actually read, for example 2 of a reported 4.
                    result = Arrays.copyOf(result, resultSize)
                    return result
                }
            }
        }
    }

    /**
     * Returns an array containing all the elements of the specified collection;
     * the runtime type of the returned array is that of the specified array.
     *
     * If the collection fits in the specified array, it is used to store the elements.  Otherwise,
     * a new array of the same runtime type is allocated.
     */
    fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<out Any?> {
        val size = collection.size
        if (size == 0) {
            // A null at index 0 marks an empty result in the caller's array.
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        val i = collection.iterator()
        if (!i.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        // The caller's array is reused when the reported size fits. Otherwise a new array of the
        // same component type is made.
        var result = if (size <= array.size) {
            array
        } else {
            (java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>)
        }
        var resultSize = 0
        while (true) {
            result[resultSize++] = i.next()

            if (resultSize >= result.size) {
                // The collection has more elements than its reported size.
                if (!i.hasNext()) {
                    return result
                }

                val oldCapacity = result.size
                var newCapacity = (oldCapacity * 3 + 1) ushr 1

                // The grown capacity overflowed; fall back to the largest allowed capacity.
                if (newCapacity <= oldCapacity) {
                    if (oldCapacity >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Integer.MAX_VALUE - 2
                }

                result = Arrays.copyOf(result, newCapacity)
            } else {
                // The collection has fewer elements than its reported size.
                if (!i.hasNext()) {
                    if (result === array) {
                        // Marks the end when the caller's array is longer. For example, a length-5
                        // array with 3 elements gets null at index 3, and index 4 is untouched.
                        array[resultSize] = null
                        return array
                    }

                    // copyOf keeps the component type of the allocated array.
                    return result.copyOf(resultSize)
                }
            }
        }
    }
}

/*
 * Copies collections into arrays by iterating, using size only for the first allocation and
 * growing or trimming when the iterator yields more or fewer elements. toArray shares one empty
 * array for empty results, while toTypedArray fills the caller's array when it fits or allocates
 * one of the same component type.
 */
package util

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val thisSize = size
    if (thisSize == 0) {
        return EMPTY_ARRAY
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(thisSize)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    } else {
                        // Grows by about 1.5x: index 4 gives 13 ushr 1 = 6. If overflow keeps the
                        // result from exceeding index, the size is capped at Int.MAX_VALUE - 2,
                        // and hitting that cap throws OutOfMemoryError.
                        val newSize = (index * 3 + 1) ushr 1
                        result = result.copyOf(if (newSize > index) newSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
                    }
                } else if (!iterator.hasNext()) {
                    // The iterator ran out early, so the array is trimmed to the elements actually
                    // read.
                    return result.copyOf(index)
                }
            }
        } else {
            return EMPTY_ARRAY
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toTypedArray(destination: Array<T>): Array<T> {
    val thisSize = size
    val tmp = destination as Array<Any?>
    if (thisSize == 0) {
        if (tmp.size > 0)
            // An empty collection leaves the destination unchanged except for a null end marker in
            // slot 0.
            tmp[0] = null
        return destination
    }
    val iterator = iterator()
    if (iterator.hasNext()) {
        // Reuse the destination when it is large enough, otherwise allocate one of the same component type
        var result = if (thisSize <= tmp.size) {
            tmp
        } else {
            java.lang.reflect.Array.newInstance(destination::class.java.componentType!!, thisSize) as Array<Any?>
        }
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    return result as Array<T>
                } else {
                    var growTo = (index * 3 + 1) ushr 1
                    if (growTo <= index) {
                        if (index >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        } else {
                            growTo = Int.MAX_VALUE - 2
                        }
                    }

                    result = result.copyOf(growTo)
                }
            } else if (!iterator.hasNext()) {
                if (result === tmp) {
                    // A reused destination with spare room gets a null just after the last
                    // element: size 2 into length 5 gives [a, b, null, old, old].
                    tmp[index] = null
                    return destination
                }
                return result.copyOf(index) as Array<T>
            }
        }
    }
    if (tmp.size > 0)
        tmp[0] = null
    return destination
}

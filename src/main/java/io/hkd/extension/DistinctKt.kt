/*
 * Maps each flow value and skips results equal to the one just emitted; mapping 1, 2, 3 by x/2
 * emits 0, 1.
 */
package io.hkd.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun <T, V: Any> Flow<T>.mapDistinct(mapper: suspend (T) -> V): Flow<V> {
    return this.map {
        mapper(it)
    }.distinctUntilChanged()
}

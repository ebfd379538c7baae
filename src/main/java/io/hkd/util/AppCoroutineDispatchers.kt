/*
 * Bundles IO, computation and main dispatchers into one value with data-class equality and copy.
 */
package io.hkd.util

import kotlinx.coroutines.CoroutineDispatcher

data class AppCoroutineDispatchers(
        val io: CoroutineDispatcher,
        val computation: CoroutineDispatcher,
        val main: CoroutineDispatcher
)

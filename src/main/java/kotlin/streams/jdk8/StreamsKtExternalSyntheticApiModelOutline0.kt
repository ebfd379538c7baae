/*
 * Static helpers that each wrap one call: looking up a value for a class in either of two cache
 * objects, building a file-system exception from two file strings and a reason, or creating a
 * future. Each takes any nulls unchanged, and the overloads of m are told apart only by their
 * parameter types.
 */
package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.concurrent.CompletableFuture

import kotlin.reflect.jvm.internal.`ClassValueCache$initClassValue$1`

import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

public object `StreamsKt$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    public fun m(classValueCacheInitClassValue1: `ClassValueCache$initClassValue$1`, cls: Class<*>): Any? {
        return classValueCacheInitClassValue1.get(cls)
    }

    @JvmStatic
    public fun m(classValueCtorCacheCache1: `ClassValueCtorCache$cache$1`, cls: Class<*>): Any? {
        return classValueCtorCacheCache1.get(cls)
    }

    @JvmStatic
    public fun m(str: String?, str2: String?, str3: String?): FileSystemException {
        return FileSystemException(str, str2, str3)
    }

    @JvmStatic
    public fun m_3(str: String?, str2: String?, str3: String?): NoSuchFileException {
        return NoSuchFileException(str, str2, str3)
    }

    @JvmStatic
    public fun m(): CompletableFuture<Any?> {
        // The future starts incomplete, so whoever holds it must complete it.
        return CompletableFuture()
    }

    @JvmStatic
    public fun m_4() {
    }
}

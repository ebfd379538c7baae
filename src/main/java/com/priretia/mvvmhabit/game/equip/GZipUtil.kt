package com.priretia.mvvmhabit.game.equip

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object GZipUtil {
    /** The UTF-8 text of gzip data; empty for null or empty data. */
    @JvmStatic
    fun uncompressToString(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) return ""
        return GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charsets.UTF_8) }
    }
}

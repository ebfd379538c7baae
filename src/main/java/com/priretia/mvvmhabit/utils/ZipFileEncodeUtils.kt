package com.priretia.mvvmhabit.utils

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Observable
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

const val TAG = "ZipEncodeMessage"

/**
 * Extracts every entry of the stream into dest and returns false on any I/O failure.
 */
fun unzip(inputStream: InputStream, dest: String): Boolean {

    val file = File(dest)
    if (!file.exists()) {
        file.mkdir()
    }
    val path: String = if (dest.endsWith("/")) dest else "$dest/"
    var en: ZipEntry?
    val buffer = 1024 * 4
    try {
        val zin = ZipInputStream(BufferedInputStream(inputStream))
        while (zin.nextEntry.also { en = it } != null) {
            val name = en!!.name
            val file1 = File(path + name)
            // 跳过解压后落在目标目录之外的条目
            if (!file1.canonicalPath.startsWith(file.canonicalPath + File.separator)) {
                continue
            }
            if (! en!!.isDirectory) {
                LogUtils.i(TAG, "unzip file: " + file1.absolutePath)

                val temp = ByteArray(buffer)
                // Parent directories aren't created here, so a file whose directory entry comes
                // later fails with FileNotFoundException.
                val writer = FileOutputStream(file1)
                val bufferedOutputStream = BufferedOutputStream(writer, buffer)
                var c: Int
                // Reads up to 4 KB at a time until the current entry ends.
                while (zin.read(temp, 0, buffer).also { c = it } !== - 1) {
                    bufferedOutputStream.write(temp, 0, c)
                }
                bufferedOutputStream.flush()
                bufferedOutputStream.close()
            } else {
                if (! file1.exists()) {
                    LogUtils.i(TAG, "file.exists()")

                    file1.mkdirs()
                }
            }
        }
        zin.close()
        LogUtils.i(TAG, "unzip success")
    } catch (e: FileNotFoundException) {
        LogUtils.i(TAG, "unzip FileNotFoundException")
        e.printStackTrace()
        return false
    } catch (e: IOException) {
        LogUtils.i(TAG, "unzip IOException")
        e.printStackTrace()
        return false
    }
    return true
}

fun unzipOperator(inputStream: InputStream, activity: FragmentActivity): Observable<Boolean> {
    val path = activity.filesDir.path

    // Extraction runs right away on the calling thread, before anything subscribes.
    return  Observable.just(unzip(inputStream,path))
}

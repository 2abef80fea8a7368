/*
 * Compresses a bitmap to a full-quality JPEG, writes it to one fixed file in the app cache
 * directory and returns a content URI for it from a FileProvider whose authority is the package
 * name plus ".fileprovider". Any exception while creating or writing the file makes it return
 * null.
 */
package it.jalbedex.app.common.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ShareUtils {
    companion object {
        fun saveBitmapAndGetUri(
            context: Context,
            bitmap: Bitmap
        ): Uri? {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            // Every call reuses this same name, so each call replaces the previously written
            // image.
            val path = context.cacheDir.toString() + File.separator + "image.jpg"
            val file = File(path)
            try {
                file.createNewFile()
                FileOutputStream(file).use { fo ->
                    fo.write(bytes.toByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return FileProvider.getUriForFile(
                context,
                context
                    .applicationContext
                    .packageName + ".fileprovider",
                file
            )
        }
    }
}

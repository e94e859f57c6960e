package app.ui.controls

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/** A new file [name] in the app's cache (the image editor's photos; the file provider shares that folder). */
fun Context.createFile(name: String): File = File(cacheDir, name)

/**
 * The content at [uri] copied to a file of the cache named after its last path segment ("picked_" first, so that a
 * photo already in the cache is never copied onto itself), or null if it can't be read.
 */
fun Context.fileFromUri(uri: Uri): File? {
    val input = (try { contentResolver.openInputStream(uri) } catch (e: FileNotFoundException) { null } catch (e: SecurityException) { null }) ?: return null
    val file = createFile("picked_" + (uri.lastPathSegment?.substringAfterLast('/')?.sanitizeFileName() ?: "image${System.currentTimeMillis()}"))
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return file
}

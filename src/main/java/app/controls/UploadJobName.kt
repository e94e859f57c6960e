package app.controls

import androidx.fragment.app.Fragment

/**
 * Where an upload of this screen keeps its file: the cache folder the attachments sheet's uploads
 * use too (AttachmentStreamUploader's `cachePath`); [uploads.AttachmentCallback] writes the picked
 * stream there before it puts the file to the server.
 */
fun Fragment.uploadJobName(): String = requireContext().cacheDir.path

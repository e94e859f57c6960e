package imaging

/** Rounds all four corners of an image by a radius in pixels (Glide's rounded corners). */
typealias GetParticipantContinuation = com.bumptech.glide.load.resource.bitmap.RoundedCorners

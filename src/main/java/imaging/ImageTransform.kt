package imaging

/** Crops an image to fill its view (Glide's center crop). */
typealias ImageTransform = com.bumptech.glide.load.resource.bitmap.CenterCrop

package app.imageedit

/** Where the editor's next image comes from, as the choose-photo sheet answers. */
enum class ImageSource { CAMERA, GALLERY }

package items

/** The branding the form details' header shows: the brand's name ([title]), [color] and logo ([imageUrl]). */
data class BrandingUi(
    val id: String,
    val title: String,
    val color: String,
    val imageUrl: String,
)

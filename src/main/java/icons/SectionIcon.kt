package icons

import com.branelor.media.R

/** The icon of a kind of school section in the sections menu, by the section's icon name (its type). */
enum class SectionIcon(val iconRes: Int) {
    HOME(R.drawable.ic_section_home),
    NEWS(R.drawable.ic_section_news),
    PAGES(R.drawable.ic_section_pages),
    FORMS_V2(R.drawable.ic_section_forms),
    OTHER(R.drawable.ic_section);

    companion object {
        /** The icon named [name] (case aside); any other name gets the plain section icon. */
        fun fromName(name: String?): SectionIcon = values().firstOrNull { it.name.equals(name, true) } ?: OTHER
    }
}

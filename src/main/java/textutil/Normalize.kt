package textutil

import java.text.Normalizer

/** The text for searching: accents and other combining marks taken off (so "Perú" matches "peru"). */
fun CharSequence.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

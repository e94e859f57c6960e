package dining

/** A dining section's disclaimer texts (ValsaLinMapper.mapDiningMeta). */
data class DiningMeta(val disclaimer: String, val mobileDisclaimer: String)

package bottomsheet

/**
 * The sheet a checkout option's bottom section opens. No code in the tree names a sheet, so it has no
 * constants yet; a bottom section is parcelled with the constant's name.
 */
enum class BottomSectionSheetType

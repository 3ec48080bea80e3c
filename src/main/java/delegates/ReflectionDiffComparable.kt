package delegates

/** An item a list differ compares by its (data class) equality. */
interface ReflectionDiffComparable

package m10

/** How many times the help article screen has been composed. */
object RecompositionCounter {
    var count = 0
}

// Stand-in for androidx.constraintlayout:constraintlayout-compose (not served here): each child is
// placed by the edges its constrainAs block links to the parent or to an earlier child; an axis
// linked on both sides is centred between them.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

enum class Edge { TOP, BOTTOM, START, END }

class Anchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val edge: Edge)

class ConstrainedLayoutReference internal constructor(internal val id: Int) {
    val top = Anchor(this, Edge.TOP)
    val bottom = Anchor(this, Edge.BOTTOM)
    val start = Anchor(this, Edge.START)
    val end = Anchor(this, Edge.END)
}

class ConstrainedLayoutReferences internal constructor(private val refs: List<ConstrainedLayoutReference>) {
    /**
     * Only five references are made here, while the library's ConstrainedLayoutReferences
     * destructures up to sixteen, so destructuring a sixth fails to compile against this stub.
     */
    operator fun component1() = refs[0]
    operator fun component2() = refs[1]
    operator fun component3() = refs[2]
    operator fun component4() = refs[3]
    operator fun component5() = refs[4]
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal val links = mutableMapOf<Edge, Anchor>()

    inner class Link internal constructor(private val edge: Edge) {
        // Takes only the anchor: the library's linkTo also takes a margin, so with this stub a
        // child always sits flush against what it links to.
        fun linkTo(anchor: Anchor) {
            links[edge] = anchor
        }
    }

    val top = Link(Edge.TOP)
    val bottom = Link(Edge.BOTTOM)
    val start = Link(Edge.START)
    val end = Link(Edge.END)
}

class ConstraintLayoutScope internal constructor() {
    internal val parent = ConstrainedLayoutReference(PARENT)
    internal val constraints = mutableMapOf<Int, ConstrainScope>()
    private var nextId = 0

    fun createRef() = ConstrainedLayoutReference(nextId++)

    fun createRefs() = ConstrainedLayoutReferences(List(5) { createRef() })

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        constraints[ref.id] = ConstrainScope(parent).apply(constrainBlock)
        return layoutId(ref.id)
    }

    internal fun reset() {
        nextId = 0
        constraints.clear()
    }

    private companion object {
        const val PARENT = -1
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.reset(); scope.content() }, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val ids = measurables.map { it.layoutId as? Int }

        fun positions(width: Int, height: Int): List<Pair<Int, Int>> {
            val boxes = mutableMapOf<Int, IntArray>()
            fun at(anchor: Anchor): Int {
                // The library's solver resolves links in any order, but here a link to a child
                // placed later reads an empty box at the origin.
                val box = if (anchor.ref.id < 0) intArrayOf(0, 0, width, height) else boxes[anchor.ref.id] ?: intArrayOf(0, 0, 0, 0)
                return when (anchor.edge) {
                    Edge.START -> box[0]
                    Edge.TOP -> box[1]
                    Edge.END -> box[2]
                    Edge.BOTTOM -> box[3]
                }
            }
            fun place(from: Anchor?, to: Anchor?, size: Int) = when {
                from != null && to != null -> (at(from) + at(to) - size) / 2
                from != null -> at(from)
                to != null -> at(to) - size
                else -> 0
            }
            return placeables.mapIndexed { index, placeable ->
                val links = ids[index]?.let { scope.constraints[it]?.links }.orEmpty()
                val x = place(links[Edge.START], links[Edge.END], placeable.width)
                val y = place(links[Edge.TOP], links[Edge.BOTTOM], placeable.height)
                ids[index]?.let { boxes[it] = intArrayOf(x, y, x + placeable.width, y + placeable.height) }
                x to y
            }
        }

        val contentWidth = placeables.maxOfOrNull { it.width } ?: 0
        val contentHeight = placeables.maxOfOrNull { it.height } ?: 0
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else contentWidth
        val firstPass = positions(width, contentHeight)
        val height = placeables.indices.maxOfOrNull { firstPass[it].second + placeables[it].height }
            ?.coerceIn(constraints.minHeight, if (constraints.maxHeight == Constraints.Infinity) Int.MAX_VALUE else constraints.maxHeight)
            ?: constraints.minHeight
        val placed = positions(width, height)
        layout(width, height) {
            placeables.forEachIndexed { index, placeable -> placeable.placeRelative(placed[index].first, placed[index].second) }
        }
    }
}

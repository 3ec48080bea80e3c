package com.renvalio.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class MultiView(
    context: Context?,
    attrs: AttributeSet?,
) : FrameLayout(context!!, attrs) {
    /**
     * -1 means no active child; updateChildVisibility then hides all of them.
     */
    private var activeIndex: Int = -1 // The index of the view that is currently active
    private var activeViewId: Int = -1 // The id of the view that is currently active

    init {
        // As with any view, state is saved only when the MultiView has an id.
        isSaveEnabled = true
    }

    /**
     * Get the index of the view with the matching id.
     *
     * @param id The id of the view to find.
     * @return The index of the view, or -1 if not matching id child was found.
     */
    private fun indexOfId(id: Int): Int {
        val childCount = childCount
        for (i in 0 until childCount) {
            // With duplicate ids the first matching child wins.
            if (getChildAt(i).id == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Shows the child at the active index, hiding the rest
     */
    protected fun updateChildVisibility() {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (activeIndex == i) {
                childView.visibility = View.VISIBLE
            } else {
                childView.visibility = View.GONE
            }
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        val savedState: SavedState = parcelable as SavedState
        super.onRestoreInstanceState(savedState.getSuperState())
        // Saved state applies only while no view has been chosen, so a setActiveView call made
        // before restore wins.
        if (activeIndex == -1) {
            activeIndex = savedState.activeIndex
            activeViewId = savedState.activeViewId
        }

        // The saved index is used as is and the saved id is not looked up again, so children must
        // be in the same order as when saved.
        updateChildVisibility()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        val ss: SavedState = SavedState(superState)
        ss.activeIndex = activeIndex
        ss.activeViewId = activeViewId
        return ss
    }

    /**
     * Sets the view with the id to be visible, hiding the rest.
     *
     * @param id The id of the view in the XML file, which should be uniquely named in the template
     */
    fun setActiveView(id: Int) {
        activeViewId = id
        // An id with no matching child gives -1 and hides every child.
        activeIndex = indexOfId(id)
        updateChildVisibility()
    }

    internal class SavedState : BaseSavedState {
        var activeIndex: Int = 0
        var activeViewId: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcelIn: Parcel) : super(parcelIn) {
            // Reads must follow the write order in writeToParcel: index, then id.
            activeIndex = parcelIn.readInt()
            activeViewId = parcelIn.readInt()
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            super.writeToParcel(out, flags)
            out.writeInt(activeIndex)
            out.writeInt(activeViewId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcelIn: Parcel): SavedState = SavedState(parcelIn)

                    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                }
        }
    }
}

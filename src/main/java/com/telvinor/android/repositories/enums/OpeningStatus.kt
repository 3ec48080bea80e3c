/*
 * Three opening states; their ordinals follow declaration order, with OPEN as 0.
 */
package com.telvinor.android.repositories.enums

enum class OpeningStatus {
    OPEN,
    PREORDER,
    CLOSED
}

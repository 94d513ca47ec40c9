@file:JvmName("MainActivityKt")

package com.galvofen.autoresponder.ui.main

import android.view.View

/**
 * False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.isVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

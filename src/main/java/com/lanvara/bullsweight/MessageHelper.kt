/*
 * Shows a message as a long Snackbar on the given view, from which Snackbar searches up the view
 * tree for a parent to show in.
 */
package com.lanvara.bullsweight

import android.content.Context
import android.view.View

import com.google.android.material.snackbar.Snackbar

object MessageHelper {

    /**
     * Shows the message on the given view as a Snackbar.
     */
    fun show(context: Context, view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

/*
 * Saves the notes text with a delay. It skips the save when the text already matches the stored
 * value; otherwise it waits 700 ms and writes at most 2000 characters through Store.editHome.
 */
package com.valtato.browser.ui.home

import androidx.compose.runtime.MutableState
import com.valtato.browser.data.Doc
import com.valtato.browser.data.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class NotesSaveEffect(private val doc: Doc, private val textState: MutableState<String>) {

    companion object {

        fun saveNotesText(textState: MutableState<String>, d: Doc) {
            // Characters beyond 2000 are dropped at save time.
            d.set("notes.text", textState.value.take(2000))
        }
    }

    /** Saves the notes text after a 700 ms delay unless it already matches the stored text. */
    suspend fun run(scope: CoroutineScope) {
        // The comparison uses the Doc given at construction, not the document Store.editHome later
        // edits.
        if (textState.value == doc.str("notes.text")) return
        delay(700L)
        Store.editHome { saveNotesText(textState, it) }
    }

}

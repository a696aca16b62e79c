/*
 * Fills the animated slot with the home editor at full size. Closing the editor writes false into
 * the shared editHome state that the caller passes in.
 */
package com.valtato.browser.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valtato.browser.ui.home.HomeEditor

/** Content of the home editor's AnimatedVisibility: a full-size editor whose close clears [editHome]. */
@Composable
private fun AnimatedVisibilityScope.EditHomeVisibility(editHome: MutableState<Boolean>) {
    // remember keeps one onClose lambda across recompositions, capturing the editHome passed on
    // the first composition.
    HomeEditor(
        onClose = remember { { editHome.value = false } },
        modifier = Modifier.fillMaxSize(),
    )
}

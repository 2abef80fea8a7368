/*
 * Shows the skills section of the interests screen by switching on the LazyData variant of
 * state.skills. Loaded data becomes a scrolling list of skill cards above a save footer, an error
 * shows a retry screen, loading shows a spinner, and an empty state draws nothing. Callers get
 * clicks back through the three callbacks, each a no-op by default.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.core.interests.data.InterestsState
import it.jalbedex.app.core.interests.data.TypeListSave
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillWithFeedback

/**
 * The caller's modifier is applied only to the inner list; the outer Column always fills the
 * available space.
 */
@Composable
fun SkillsList(
    state: InterestsState,
    modifier: Modifier,
    onRetry: () -> Unit = {},
    onSkillClicked: (SkillWithFeedback) -> Unit = {},
    onTypeClicked: (TypeListSave) -> Unit = {}
) {
    when (val skills = state.skills) {
        is LazyData.Data -> {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // weight(1F) gives the list the height left over after the footer, so the footer
                // stays visible beneath a long list.
                LazyColumn(
                    modifier = modifier.weight(1F),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    items(skills.value) {
                        // Each card passes its own SkillWithFeedback to onSkillClicked.
                        SkillCard(it, onClick = onSkillClicked)
                    }
                }
                Box(Modifier.fillMaxWidth(), Alignment.TopStart) {
                    // Save is enabled only while state.skillsDiffs holds pending changes; pressing
                    // it reports TypeListSave.Skills through onTypeClicked.
                    InterestsFooter(
                        modifier = Modifier.fillMaxWidth(),
                        saveEnabled = state.skillsDiffs.isNotEmpty(),
                        onSaveClicked = {
                            onTypeClicked(TypeListSave.Skills)
                        }
                    )
                }
            }
        }

        // An empty skill state draws nothing in this slot.
        LazyData.Empty -> Unit
        is LazyData.Error -> {
            // The retry button only forwards to onRetry, so reloading is left to the caller.
            Error(
                modifier = Modifier.fillMaxSize(),
                error = skills.error,
                onRetryClicked = {
                    onRetry()
                }
            )
        }

        is LazyData.Loading -> {
            Loading(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

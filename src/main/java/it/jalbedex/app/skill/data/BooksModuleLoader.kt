package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun SkillViewModel.loadBooksModule(
    scope: CoroutineScope,
    skill: SkillDetail?,
    moduleId: String?,
    firstOpeningModule: Boolean
) {
    // Prefers the skill already in state; the argument is used only when state has none.
    val skillCurrent = state.data.dataOrNull()?.skill ?: skill
    skillCurrent
        .nullToError()
        .also { detail ->
            val id = moduleId ?: skill?.skillModule?.firstOrNull()?.moduleId
            if (id != null) {
                if (firstOpeningModule)
                    closeAllModules()
                detail.skillModule.find { it.moduleId == id }?.apply {
                    moduleSkillBooks = LazyData.Loading()
                }
                // Inverse of the current updateUI flag; false when there is no data yet
                val updateUI = state.data.currentOrPrevious()
                    ?.let { !it.updateUI } ?: false
                // Shows this module as Loading before the fetch starts.
                emit { skillDataState(it, detail, updateUI) }
                // Awaited at once, so this suspends until the books arrive; a failure propagates.
                scope.async { loadBooksFeatured(id) }.await().also { featured ->
                    detail.skillModule.find { it.moduleId == id }?.apply {
                        moduleSkillBooks = featured.booksFeatured.nullToError().toMutableList().toData()
                        totBooks = featured.totBooks.toData()
                        moduleVisible = true
                    }
                }
            }
            // Runs even when no id was found, flipping updateUI so the UI redraws.
            emit { skillDataStateKeepingUpdate(it, detail) }
        }
}

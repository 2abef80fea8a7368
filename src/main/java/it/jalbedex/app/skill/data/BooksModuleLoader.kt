/*
 * Loads featured books into a skill's modules and pushes the result to the view model's state.
 * loadBooksModule works on one module: it marks the module Loading, emits, fetches its books,
 * fills them in, and emits again. BooksModuleLoader fills every module and then emits a single
 * booksModuleUpdate. Both change SkillModule objects in place, so the SkillDetail already held in
 * state sees the new values. Each emitted updateUI is the inverse of the current state's flag, or
 * false when there is none.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillModule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun SkillViewModel.loadBooksModule(
    scope: CoroutineScope,
    skill: SkillDetail?,
    moduleId: String?,
    firstOpeningModule: Boolean
) {
    // Skill data already in state takes precedence over the skill argument.
    val skillCurrent = state.data.dataOrNull()?.skill ?: skill
    skillCurrent
        .nullToError()
        .also { detail ->
            val id = moduleId ?: detail.skillModule.firstOrNull()?.moduleId
            if (id != null) {
                if (firstOpeningModule)
                    // On a first opening, other modules are closed before this one loads.
                    closeAllModules()
                detail.skillModule.find { it.moduleId == id }?.apply {
                    moduleSkillBooks = LazyData.Loading()
                }
                // Inverse of the current updateUI flag; false when there is no data yet
                val updateUI = state.data.currentOrPrevious()
                    ?.let { !it.updateUI } ?: false
                emit { skillDataState(it, detail, updateUI) }
                // The request is awaited here, so the fields below are filled before the final
                // emit.
                scope.async { loadBooksFeatured(id) }.await().also { featured ->
                    detail.skillModule.find { it.moduleId == id }?.apply {
                        moduleSkillBooks = featured.booksFeatured.nullToError().toMutableList().toData()
                        totBooks = featured.totBooks.toData()
                        moduleVisible = true
                    }
                }
            }
            // Runs even when no module was chosen, re-emitting the detail.
            emit { skillDataStateKeepingUpdate(it, detail) }
        }
}

class BooksModuleLoader(private val model: SkillViewModel,
                        private val skill: SkillDetail? = null) {

    /**
     * Each module's request is awaited before the next starts, so modules load one after another.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentData = model.state.data.dataOrNull()
        val skillDetail = (currentData?.skill ?: skill).nullToError()
        skillDetail.skillModule.forEach { module: SkillModule ->
            // One request per module; its result fills both the books list and the count
            val deferredBooks = scope.async { booksFeatured(model, module) }
            val updateBooksFeatured = deferredBooks.await()
            module.moduleSkillBooks = updateBooksFeatured.booksFeatured.nullToError().toMutableList().toData()
            // A second await on a completed Deferred returns the same result without a new
            // request.
            val updateBooksCount = deferredBooks.await()
            module.totBooks = updateBooksCount.totBooks.toData()
        }
        val applyUpdate = model.state.data.currentOrPrevious()?.let { !it.updateUI } ?: false
        // Experience comes from the constructor skill when given, even if skillDetail came from
        // state.
        val experience = if (skill != null) skill.experiencePoint else skillDetail.experiencePoint
        model.emit(booksModuleUpdate(skillDetail, experience, applyUpdate))
    }
}

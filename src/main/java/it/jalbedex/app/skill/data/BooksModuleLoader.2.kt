package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BooksModuleLoader(private val model: SkillViewModel,
                        private val skill: SkillDetail? = null) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val currentData = model.state.data.dataOrNull()
        // Skill already in state wins over the constructor one; nullToError makes the result
        // non-null.
        val skillDetail = (currentData?.skill ?: skill).nullToError()
        skillDetail.skillModule.forEach { module: SkillModule ->
            // One request per module; its result fills both the books list and the count
            val deferredBooks = scope.async { booksFeatured(model, module) }
            // Awaiting inside the loop runs module requests one after another, not in parallel.
            val updateBooksFeatured = deferredBooks.await()
            module.moduleSkillBooks = updateBooksFeatured.booksFeatured.nullToError().toMutableList().toData()
            // Reawaiting the same Deferred returns its stored result without a second request.
            val updateBooksCount = deferredBooks.await()
            module.totBooks = updateBooksCount.totBooks.toData()
        }
        // applyUpdate is the negation of updateUI; false when no state exists.
        val applyUpdate = model.state.data.currentOrPrevious()?.let { !it.updateUI } ?: false
        // Constructor skill's points win even when skillDetail came from state.
        val experience = if (skill != null) skill.experiencePoint else skillDetail.experiencePoint
        model.emit(booksModuleUpdate(skillDetail, experience, applyUpdate))
    }
}

/*
 * Loads the skill detail through the view model's use case, keyed by idArg().
 */
package it.jalbedex.app.skill.data

class SkillDetailLoader(private val model: SkillViewModel) {

    suspend operator fun invoke() = model.getSkillDetailUseCase(model.idArg())

}

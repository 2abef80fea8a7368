/*
 * Storage contract for three onboarding selections, namely abstracts, categories and skills. Each
 * selection is a list of string ids with its own suspending save, get and delete call.
 */
package it.jalbedex.app.domain.usecase.onboarding

interface OnboardingRepository {
    suspend fun deleteOnboardingAbstracts()
    suspend fun deleteOnboardingCategories()
    suspend fun deleteOnboardingSkills()
    suspend fun saveOnboardingAbstracts(abstractsIds: List<String>)
    suspend fun saveOnboardingCategories(categoriesIds: List<String>)
    suspend fun saveOnboardingSkills(skillsIds: List<String>)
    suspend fun getOnboardingAbstracts(): List<String>
    suspend fun getOnboardingCategories(): List<String>
    suspend fun getOnboardingSkills(): List<String>
}

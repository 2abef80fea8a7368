/*
 * Models one skill module whose books and book count are LazyData values that start Empty and,
 * being var, can be replaced later.
 */
package it.jalbedex.app.entity.skill

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

/**
 * Reassigning these vars changes the generated equals and hashCode of an instance already used as
 * a set element or map key.
 */
data class SkillModule(
    val moduleId: String,
    val moduleTitle: String,
    val moduleDescription: String,
    var moduleSkillBooks: LazyData<List<Abstract>> = LazyData.Empty,
    var totBooks: LazyData<Int> = LazyData.Empty,
    var isModuleVisible: Boolean = false
) {
    companion object {
        /**
         * Only moduleSkillBooks is filled, from four Abstract mocks via toData; totBooks stays
         * Empty and isModuleVisible false.
         */
        fun mock() = SkillModule(
            moduleId = "id",
            moduleTitle = "Title Title Title Title Title Title Title Title Title Title",
            moduleDescription = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                    "In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            moduleSkillBooks = mutableListOf(Abstract.mock(), Abstract.mock(), Abstract.mock(), Abstract.mock()).toData()
        )
    }
}

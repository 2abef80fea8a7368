/*
 * Holds the skill module's state; with all defaults, every LazyData field starts Empty, lastUpdate
 * is empty, title is blank and info is false.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Its generated copy() replaces the chosen fields and keeps the others.
 */
data class SkillModuleState(
    val booksSkill : LazyData<PagedList<Abstract>> = LazyData.Empty,
    val lastUpdate : List<AbstractUpdate> = emptyList(),
    val firstPage : LazyData<Unit> = LazyData.Empty,
    val title : String = "",
    val info: Boolean = false,
    val user : LazyData<User> = LazyData.Empty,

)

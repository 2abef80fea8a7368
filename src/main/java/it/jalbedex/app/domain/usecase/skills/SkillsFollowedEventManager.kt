/*
 * Broadcasts followed-skill updates through one app-wide flow. updateSkillsFollowed wraps a list
 * in a SkillsFollowed action and a UIEvent, and collectors read it from actions.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.skill.SkillWithFeedback

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class SkillsFollowedEventManager @Inject constructor() {

    /**
     * With replay = 1, a collector that subscribes later still receives the latest update.
     */
    private val actionsMutableSharedFlow = MutableSharedFlow<UIEvent<SkillsFollowedAction>>(
        replay = 1
    )
    val actions : SharedFlow<UIEvent<SkillsFollowedAction>> = actionsMutableSharedFlow.asSharedFlow()

    suspend fun updateSkillsFollowed(skillsWithFeedback: List<SkillWithFeedback>) {
        actionsMutableSharedFlow.emit(SkillsFollowedAction.SkillsFollowed(skillsWithFeedback).toUIEvent())
    }
}

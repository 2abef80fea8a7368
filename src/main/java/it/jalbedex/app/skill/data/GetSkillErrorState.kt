package it.jalbedex.app.skill.data

import it.jalbedex.app.data.error.toError

// maps the failure of the skill loading into the error state
suspend fun SkillViewModel.getSkillState(state: SkillState, throwable: Throwable): SkillState =
  state.copy(skill = throwable.toError(errorMapper))

package it.jalbedex.app.discover.data

// Failures while refreshing skills are ignored.
fun refreshSkillsError(error: Throwable) {
}

package it.jalbedex.app.main.data

/**
 * A step that turns one MainState into the next; MainViewModel.emit applies it under its lock.
 */
internal abstract class MainReducer : suspend (MainState) -> MainState

package it.jalbedex.app.pathmodule.data

/**
 * Produces a state where the path episodes are displayed in a "loading" state.
 *
 * @param snapshot The current snapshot of the `PathModuleState`.
 * @return A modified `PathModuleState` where 'episodesPath' is set to a loading state.
 */
fun PathModuleViewModel.withEpisodesLoading(snapshot: PathModuleState): PathModuleState =
    snapshot.copy(
        episodesPath = snapshot.episodesPath.toLoading(),
    )

package it.jalbedex.app.paths.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule
import it.jalbedex.app.paths.data.PathData

/**
 * Both pages share one PagerState owned by the caller, which keeps the selected page across
 * recompositions. Every callback is passed unchanged to the module list, and the overview page
 * receives only pathData.
 */
@Composable
fun PathPager(
    // Stato del "pager" (carosello di schermate)
    state: PagerState,
    // Dati del percorso (contiene i dettagli del percorso e le descrizioni)
    pathData: PathData,
    // Funzione chiamata quando l'utente clicca su un elemento della lista (es. un libro o un episodio)
    onItemClicked: (BooksEpisodes) -> Unit,
    // Funzione chiamata quando l'utente vuole vedere altri libri per un modulo specifico
    readMoreBooks: (PathModule) -> Unit,
    // Dati sull’utente corrente
    user: LazyData<User>,
    // Funzione per espandere/comprimere un modulo (sezione del percorso)
    getAndExpandModule: (Int, Boolean) -> Unit,
    // Funzione per nascondere/mostrare i moduli del percorso
    updateVisibilityModulesModules: (String) -> Unit,
    // Funzione per aggiornare l’indice attuale del modulo e del libro
    updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    // Funzione per gestire il click sui "tre puntini"
    onDotsClicked: (String, String?) -> Unit
) {
    // Contenitore principale della pagina
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Utilizza un "HorizontalPager" per gestire le sezioni del percorso (caroselli)
        HorizontalPager(
            state = state,
            // Larghezza completa delle schermate
            modifier = Modifier
                .fillMaxWidth(),
            // Il contenuto è allineato in alto
            verticalAlignment = Alignment.Top
        ) { page ->
            // Contenuto della schermata corrente
            when (page) {
                // Only pages 0 and 1 have content, so any other page index from the caller's state
                // would render an empty page.
                0 -> {
                    // Sezione "Lista Moduli"
                    PathAbstractModuleList(
                        pathData,
                        onItemClicked,
                        readMoreBooks,
                        user,
                        getAndExpandModule,
                        updateVisibilityModulesModules,
                        updateIndexModuleAndBookPath,
                        onDotsClicked
                    )
                }
                1 -> {
                    // Sezione "Overview" (descrizione generale del percorso)
                    PathAbstractOverview(pathData)
                }
            }
        }
    }
}

/**
 * All modules are composed at once in a plain Column, so every module is laid out even when it is
 * off screen. With no modules, only the bottom spacer is shown.
 */
@Composable
fun PathAbstractModuleList(
    // Dati del percorso con i moduli
    pathData: PathData,
    // Funzione chiamata quando si clicca su un libro/episodio
    onItemClicked: (BooksEpisodes) -> Unit,
    // Funzione per leggere altri libri del modulo
    readMoreBooks: (PathModule) -> Unit,
    // Dati dell’utente corrente
    user: LazyData<User>,
    // Funzione per espandere/comprimere un modulo
    getAndExpandModule: (Int, Boolean) -> Unit,
    // Funzione per nascondere/mostrare i moduli
    updateVisibilityModulesModules: (String) -> Unit,
    // Funzione per aggiornare l’indice del modulo e del libro
    updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    // Funzione per gestire i "tre puntini"
    onDotsClicked: (String, String?) -> Unit
) {
    // Lista dei moduli del percorso
    val pathModule = pathData.path.pathModule
    // Colonna per mostrare i moduli in verticale
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        // I moduli partono dall’alto
        verticalArrangement = Arrangement.Top,
        // Contenuto centrato orizzontalmente
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Ciclo su ogni modulo
        for (i in pathModule.indices) {
            // Dati del modulo corrente (es. libri ed episodi)
            val modulePathBooks = pathModule[i].modulePathBooks
            // These per-module values are read from pathModule[i] and passed as separate
            // arguments, even though the whole module is also passed below.
            val modulePathEpisodes = pathModule[i].modulePathEpisodes
            val totBooks = pathModule[i].totBooks
            val ranksBooks = pathModule[i].ranksBooks
            val ranksEpisodes = pathModule[i].ranksEpisodes
            // Dati dell’utente (attuali o precedenti)
            val currentUser = user.currentOrPrevious()
            // The loop index i is passed alongside the module as its position in the path. isLast
            // is true only for the final index.
            val module = pathModule[i]
            // Verifica se è l’ultimo modulo
            val isLast = i == pathModule.lastIndex
            // Verifica se il modulo è visibile
            val isVisible = pathModule[i].isModuleVisible && pathModule.isNotEmpty()

            // Mostra il modulo del percorso con i suoi libri ed episodi
            PathModulesBooks(
                modulePathBooks,
                modulePathEpisodes,
                currentUser,
                module,
                onItemClicked,
                i,
                readMoreBooks,
                getAndExpandModule,
                updateVisibilityModulesModules,
                isLast,
                updateIndexModuleAndBookPath,
                totBooks,
                ranksBooks,
                ranksEpisodes,
                onDotsClicked,
                isVisible
            )
        }
        // Spazio in fondo alla lista dei moduli
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * The order is fixed: spacer, description, divider, spacer, benefits, spacer. The 24dp gaps
 * separate the two sections.
 */
@Composable
fun PathAbstractOverview(
    // Dati del percorso (contiene descrizione e benefici)
    pathData: PathData,
) {
    // Colonna per mostrare l’overview
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        // L’overview parte dall’alto
        verticalArrangement = Arrangement.Top,
        // Contenuto allineato a sinistra
        horizontalAlignment = Alignment.Start
    ) {
        // Mostra la descrizione e i benefici del percorso
        Spacer(modifier = Modifier.height(24.dp))
        PathOverview(pathData.path.description)
        // The divider has zero horizontal padding, so it adds no inset beyond the column's 16dp
        // and lines up with the text.
        JalbeDexDivider(PaddingValues(horizontal = 0.dp))
        Spacer(modifier = Modifier.height(24.dp))
        // The benefits are shown after the divider, so the description always comes first.
        PathLearnDetail(pathData.path.benefits)
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/*
 * Builds and keeps an in-memory browse hierarchy for a media3 media browser. mediaIdToChildren
 * maps each node id to its child entries, and mediaIdToMediaItem maps track ids to playable items.
 * The constructor fills the root "/" with four browsable sections and gives each section its fixed
 * sub-nodes. It then indexes the tracks of jalbeDexMediaSource and only after that runs
 * initCategoryNames. The update methods then append items to named sub-lists,
 * updateCategoriesFollowed and updateCategoryList fill the followed-category branch, and
 * clearListChildren empties the content lists. Readers reach the data through get and
 * getMediaItemByMediaId, and the keys are the literal strings mirrored by the constants below the
 * class.
 */
package it.jalbedex.app.player

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Source of truth for the current contents of the media browser.
 */
class BrowseTree(
    val context: Context,
    private val jalbeDexMediaSource: JalbeDexMediaSource,
    private val recentMediaId: String? = null,
    initCategoryNames : () -> Unit,
) {

    /**
     * Node id to child entries; each child pairs a MediaItem (read as media) with its own
     * MutableList<MediaItem>. Sub-node ids double as keys here, because each sub-node's mediaId
     * and title use the same string. Lists are handed out live by get, so mutations here are
     * visible to holders of a returned list until that key is reassigned.
     */
    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaMetadataCompatMultiRoot>>()

    /**
     * Track lookup by mediaId, filled only from jalbeDexMediaSource.mediaMetadataList during
     * construction; items passed to the update methods are never added here, so
     * getMediaItemByMediaId returns null for them.
     */
    private val mediaIdToMediaItem = mutableMapOf<String, MediaItem>()

    init {
        // The map is empty at this point, so this always starts a new list; it is stored under "/"
        // only after all four sections are appended, and the append order is the display order.
        val rootList = mediaIdToChildren["/"] ?: mutableListOf()

        val myLibraryMetadata = MediaMetadata.Builder().apply {
            setTitle(context.getString(R.string.libri))
            setArtworkUri(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://${context.packageName}/${R.drawable.tab_discover}"
                )
            )
            // Sections are browsable containers, not playable items; their children live in the
            // map under the section's mediaId.
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val myLibrary = MediaItem.Builder().apply {
            // This id is the key that buildAlbumLibraryRoot later fills with the library
            // sub-nodes.
            setMediaId("__MY_LIBRARY_ROOT__")
            setMediaMetadata(myLibraryMetadata)
        }.build()

        val myLibraryList = mutableListOf<MediaItem>()

        rootList += MediaMetadataCompatMultiRoot(myLibrary,myLibraryList)

        val podcastBooksMetadata = MediaMetadata.Builder().apply {
            setTitle(context.getString(R.string.podcast))
            setArtworkUri(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://${context.packageName}/${R.drawable.tab_extra}"
                )
            )
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val podcastBooks = MediaItem.Builder().apply {
            setMediaId("__PODCAST_BOOKS_ROOT__")
            setMediaMetadata(podcastBooksMetadata)
        }.build()

        val podcastBooksList = mutableListOf<MediaItem>()

        rootList += MediaMetadataCompatMultiRoot(podcastBooks, podcastBooksList)

        val theUpdateMetadata = MediaMetadata.Builder().apply {
            setTitle(context.getString(R.string.the_update))
            setArtworkUri(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://${context.packageName}/${R.drawable.tab_the_update}"
                )
            )
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val theUpdate = MediaItem.Builder().apply {
            setMediaId("__THE_UPDATE_ROOT__")
            setMediaMetadata(theUpdateMetadata)
        }.build()

        val theUpdateList = mutableListOf<MediaItem>()

        rootList += MediaMetadataCompatMultiRoot(theUpdate, theUpdateList)

        val userLibraryMetadata = MediaMetadata.Builder().apply {
            setTitle(context.getString(R.string.library))
            setArtworkUri(
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://${context.packageName}/${R.drawable.tab_library}"
                )
            )
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val userLibrary = MediaItem.Builder().apply {
            setMediaId("__USER_LIBRARY_ROOT__")
            setMediaMetadata(userLibraryMetadata)
        }.build()

        val userLibraryList = mutableListOf<MediaItem>()

        rootList += MediaMetadataCompatMultiRoot(userLibrary, userLibraryList)
        mediaIdToChildren["/"] = rootList

        // Seeds the update section with an empty list so updateTheUpdateLibrary and get find an
        // existing list from the start.
        mediaIdToChildren["__THE_UPDATE_ROOT__"] = mutableListOf()

        // Each track is registered by mediaId and offered to the list keyed by its URL-encoded
        // album title.
        for (track in jalbeDexMediaSource.mediaMetadataList) {
            // UTF-8 is a charset every Java platform must support, so the first branch is the one
            // taken; the fallback uses the platform default encoding. Example: album "Rock & Roll"
            // becomes "Rock+%26+Roll", and a null album title becomes the text "null".
            val encoded = if(Charset.isSupported("UTF-8")){
                URLEncoder.encode(track.toMediaItem().mediaMetadata.albumTitle.toString(), "UTF-8")
            }else{
                URLEncoder.encode(track.toMediaItem().mediaMetadata.albumTitle.toString())
            }
            val albumMediaId = encoded
            // No list is created here: the track is appended only if a list already exists under
            // the encoded title, and at this point the map holds only "/" and
            // "__THE_UPDATE_ROOT__".
            val albumChildren = mediaIdToChildren[albumMediaId]
            albumChildren?.add(MediaMetadataCompatMultiRoot(track.toMediaItem(),mutableListOf()))
            // A later track with the same mediaId overwrites the earlier entry.
            mediaIdToMediaItem[track.toMediaItem().mediaId] = track.toMediaItem()
        }

        // The three section builders run before initCategoryNames so every fixed sub-list exists
        // when the callback runs; because they run after the track loop, those sub-lists did not
        // yet exist while tracks were being placed.
        buildAlbumLibraryRoot()
        buildAlbumPodcastRoot()
        buildAlbumUserLibraryRoot()
        initCategoryNames()
    }

    /**
     * Appends to the started-books list unless an entry with the same mediaId is already there,
     * keeping the first occurrence and its position. The elvis fallback and reassignment only
     * matter if the key is missing; after construction it is present. The recent check sits
     * outside the duplicate check, so a repeated item matching recentMediaId still replaces
     * __RECENT__ with a one-entry list. With a null recentMediaId nothing matches and __RECENT__
     * is left alone.
     */
    fun updateAbstractStarted(abstract : MediaItem){
        val indexMyList = mediaIdToChildren["Libri iniziati"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(abstract.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
            mediaIdToChildren["Libri iniziati"] = indexMyList
        }

        if(abstract.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
        }
    }

    /**
     * Same add-if-absent rule on the queue list. The library and podcast sections both expose a
     * node with this id and both read this single list, so an item queued from either side appears
     * under both.
     */
    fun updateQueue(abstract : MediaItem){
        val indexMyList = mediaIdToChildren["Coda di riproduzione"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(abstract.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
            mediaIdToChildren["Coda di riproduzione"] = indexMyList
        }

        if(abstract.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
        }
    }

    /**
     * Add-if-absent on the new-books list; a match with recentMediaId replaces __RECENT__ as in
     * updateAbstractStarted.
     */
    fun updateAbstractsNews(abstract : MediaItem){
        val indexMyList = mediaIdToChildren["Novità libri"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(abstract.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
            mediaIdToChildren["Novità libri"] = indexMyList
        }

        if(abstract.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
        }
    }

    /**
     * Add-if-absent on the suggested-books list, with the same __RECENT__ rule.
     */
    fun updateAbstractSuggested(abstract : MediaItem){
        val indexMyList = mediaIdToChildren["Libri suggeriti per te"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(abstract.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
            mediaIdToChildren["Libri suggeriti per te"] = indexMyList
        }

        if(abstract.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
        }
    }

    /**
     * Rebuilds the followed-categories branch from jalbeDexMediaSource.categoryNamesMediaList. A
     * new list replaces the old one before the loop, so entries and abstracts gathered earlier by
     * updateCategoryList are dropped, and an empty name list leaves the branch empty.
     */
    fun updateCategoriesFollowed(){
        val indexMyList = jalbeDexMediaSource.categoryNamesMediaList
        val indexCategoryList = mutableListOf<MediaMetadataCompatMultiRoot>()
        mediaIdToChildren["Categorie seguite"] = indexCategoryList
        indexMyList.forEach {
            val category = MediaMetadata.Builder().apply {
                setTitle(it)
                setIsPlayable(false)
                setIsBrowsable(true)
            }.build()

            val categoryMediaItem = MediaItem.Builder().apply {
                // The category name is both the id and the title, and the id is what
                // updateCategoryList matches its map keys against.
                setMediaId(it)
                setMediaMetadata(category)
            }.build()

            val categoryMediaItemList = mutableListOf<MediaItem>()

            indexCategoryList += MediaMetadataCompatMultiRoot(categoryMediaItem,categoryMediaItemList)
            mediaIdToChildren["Categorie seguite"] = indexCategoryList
            // Resets the list stored under the category name, discarding its content on each
            // rebuild. Duplicate names produce duplicate entries in the branch but share this one
            // key.
            mediaIdToChildren[category.title.toString()] = mutableListOf()
        }
    }

    /**
     * Fills followed categories with abstracts, so updateCategoriesFollowed must have run first.
     * Each key is matched to the first entry whose mediaId equals it; an unknown category leaves
     * categoryFollowed null, and its abstracts are skipped without error. Abstracts go into the
     * matched entry's own mediaTitle list, not into the mediaIdToChildren list kept under the
     * category name.
     */
    fun updateCategoryList(categoryMap : Map<String,List<MediaItem>>){
        categoryMap.forEach { (category, abstracts) ->
            val categoryFollowed = mediaIdToChildren["Categorie seguite"]?.find { it.media.mediaId == category }
            abstracts.forEach { abstract ->
                val list = categoryFollowed?.mediaTitle
                // The id list is rebuilt for each abstract, so duplicates within one call are also
                // caught: abstracts [A, A, B] added to an empty entry give [A, B]. The cost grows
                // with the product of the two list sizes.
                if(!(list?.map { it.mediaId } ?: mutableListOf()).contains(abstract.mediaId)){
                    list?.add(abstract)
                }
            }
        }
    }

    /**
     * Add-if-absent on the new-podcasts list, with the same __RECENT__ rule as the book methods.
     */
    fun updateArticlesNews(article : MediaItem){
        val indexMyList = mediaIdToChildren["Novità Podcast"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(article.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(article, mutableListOf()))
            mediaIdToChildren["Novità Podcast"] = indexMyList
        }

        if(article.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(article, mutableListOf()))
        }
    }

    /**
     * Add-if-absent on the suggested-podcasts list, with the same __RECENT__ rule.
     */
    fun updateArticlesSuggested(article : MediaItem){
        val indexMyList = mediaIdToChildren["Podcast suggeriti per te"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(article.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(article, mutableListOf()))
            mediaIdToChildren["Podcast suggeriti per te"] = indexMyList
        }

        if(article.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(article, mutableListOf()))
        }
    }

    /**
     * Add-if-absent on the started-podcasts list, with the same __RECENT__ rule.
     */
    fun updateArticlesStarted(article : MediaItem){
        val indexMyList = mediaIdToChildren["Podcast iniziati"] ?: mutableListOf()
        val mappedMyList = indexMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(article.mediaId)){
            indexMyList.add(MediaMetadataCompatMultiRoot(article, mutableListOf()))
            mediaIdToChildren["Podcast iniziati"] = indexMyList
        }

        if(article.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(article, mutableListOf()))
        }
    }

    /**
     * Adds directly under the update section, which is a root child whose list the constructor
     * seeded; clearListChildren empties it again.
     */
    fun updateTheUpdateLibrary(theUpdate : MediaItem){
        val updateMyList = mediaIdToChildren["__THE_UPDATE_ROOT__"] ?: mutableListOf()
        val mappedMyList = updateMyList.map {
            it.media.mediaId
        }
        if(!mappedMyList.contains(theUpdate.mediaId)){
            updateMyList.add(MediaMetadataCompatMultiRoot(theUpdate, mutableListOf()))
            mediaIdToChildren["__THE_UPDATE_ROOT__"] = updateMyList
        }

        if(theUpdate.mediaId == recentMediaId){
            mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(theUpdate, mutableListOf()))
        }
    }

    // Toggles the item: removed when already in the list, added otherwise
    fun updateAbstractsLibrary(abstract : MediaItem){
        // indexOfFirst gives -1 when the item is absent, and null appears only when the key has no
        // list at all. Example: with [A, B], passing B removes index 1 and leaves [A]; passing C
        // then appends to give [A, C].
        val indexOfItemFilter = mediaIdToChildren["La tua lista Libri"]?.indexOfFirst { it.media.mediaId == abstract.mediaId }
        if(indexOfItemFilter == null || indexOfItemFilter == -1){
            val indexMyList = mediaIdToChildren["La tua lista Libri"] ?: mutableListOf()
            val mappedMyList = indexMyList.map {
                it.media.mediaId
            }
            if(!mappedMyList.contains(abstract.mediaId)){
                indexMyList.add(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
                mediaIdToChildren["La tua lista Libri"] = indexMyList
            }

            // __RECENT__ is updated only on the adding path; removing the recent item leaves
            // __RECENT__ as it was.
            if(abstract.mediaId == recentMediaId){
                mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(abstract, mutableListOf()))
            }
        }else{
            mediaIdToChildren["La tua lista Libri"]?.removeAt(indexOfItemFilter)
        }
    }

    // Toggles the item: removed when already in the list, added otherwise
    fun updateArticlesLibrary(article : MediaItem){
        // Same toggle on the podcast list: the first entry matching the item's mediaId is removed,
        // otherwise the item is appended.
        val indexOfItemFilter = mediaIdToChildren["La tua lista Podcast"]?.indexOfFirst { it.media.mediaId == article.mediaId }
        if(indexOfItemFilter == null || indexOfItemFilter == -1){
            val indexMyList = mediaIdToChildren["La tua lista Podcast"] ?: mutableListOf()
            val mappedMyList = indexMyList.map {
                it.media.mediaId
            }
            if(!mappedMyList.contains(article.mediaId)){
                indexMyList.add(MediaMetadataCompatMultiRoot(article, mutableListOf()))
                mediaIdToChildren["La tua lista Podcast"] = indexMyList
            }

            if(article.mediaId == recentMediaId){
                mediaIdToChildren["__RECENT__"] = mutableListOf(MediaMetadataCompatMultiRoot(article, mutableListOf()))
            }
        }else{
            mediaIdToChildren["La tua lista Podcast"]?.removeAt(indexOfItemFilter)
        }
    }

    /**
     * Returns the live list for a node id, or null for an unknown id; no copy is made, so changes
     * made by the caller alter the tree.
     */
    operator fun get(mediaId: String) = mediaIdToChildren[mediaId]

    /**
     * Resolves only the tracks indexed during construction.
     */
    fun getMediaItemByMediaId(mediaId: String) = mediaIdToMediaItem[mediaId]

    private fun buildAlbumLibraryRoot() {
        // No list exists under this key yet, so this starts a fresh one; the append order below is
        // the order in which the sub-nodes are listed.
        val myLibraryList = mediaIdToChildren["__MY_LIBRARY_ROOT__"] ?: mutableListOf()

        val queueMetadata = MediaMetadata.Builder().apply {
            setTitle("Coda di riproduzione")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val queueMediaItem = MediaItem.Builder().apply {
            // Id and title are the same literal, which lets the title strings serve as child keys
            // at the end of this method.
            setMediaId("Coda di riproduzione")
            setMediaMetadata(queueMetadata)
        }.build()

        val queueMediaItemList = mutableListOf<MediaItem>()

        myLibraryList += MediaMetadataCompatMultiRoot(queueMediaItem,queueMediaItemList)

        val startedMyListMetadata = MediaMetadata.Builder().apply {
            setTitle("Libri iniziati")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val startedMyListMediaItem = MediaItem.Builder().apply {
            setMediaId("Libri iniziati")
            setMediaMetadata(startedMyListMetadata)
        }.build()

        val startedMyListMediaItemList = mutableListOf<MediaItem>()

        myLibraryList += MediaMetadataCompatMultiRoot(startedMyListMediaItem,startedMyListMediaItemList)

        val newsMetadata = MediaMetadata.Builder().apply {
            setTitle("Novità libri")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val newsMediaItem = MediaItem.Builder().apply {
            setMediaId("Novità libri")
            setMediaMetadata(newsMetadata)
        }.build()

        val newsMediaItemList = mutableListOf<MediaItem>()

        myLibraryList += MediaMetadataCompatMultiRoot(newsMediaItem,newsMediaItemList)

        val suggestedMetadata = MediaMetadata.Builder().apply {
            setTitle("Libri suggeriti per te")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val suggestedBooksItem = MediaItem.Builder().apply {
            setMediaId("Libri suggeriti per te")
            setMediaMetadata(suggestedMetadata)
        }.build()

        val suggestedBooksList = mutableListOf<MediaItem>()

        myLibraryList += MediaMetadataCompatMultiRoot(suggestedBooksItem,suggestedBooksList)

        val categoriesMetadata = MediaMetadata.Builder().apply {
            setTitle("Categorie seguite")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val categoriesBooksItem = MediaItem.Builder().apply {
            setMediaId("Categorie seguite")
            setMediaMetadata(categoriesMetadata)
        }.build()

        val categoriesBooksList = mutableListOf<MediaItem>()

        myLibraryList += MediaMetadataCompatMultiRoot(categoriesBooksItem,categoriesBooksList)

        mediaIdToChildren["__MY_LIBRARY_ROOT__"] = myLibraryList

        // Creates an empty child list for each sub-node, keyed by its title, which equals the
        // mediaId set above. Without these, the add-if-absent methods would still create a list on
        // first use, but get would return null until then.
        mediaIdToChildren[queueMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[startedMyListMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[newsMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[suggestedMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[categoriesMetadata.title.toString()] = mutableListOf()
    }

    private fun buildAlbumPodcastRoot() {
        // Builds the podcast section the same way; it reuses the queue id, so both sections point
        // at one shared queue list, and it has no followed-categories node.
        val podcastBooksList = mediaIdToChildren["__PODCAST_BOOKS_ROOT__"] ?: mutableListOf()

        val queueMetadata = MediaMetadata.Builder().apply {
            setTitle("Coda di riproduzione")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val queueMediaItem = MediaItem.Builder().apply {
            setMediaId("Coda di riproduzione")
            setMediaMetadata(queueMetadata)
        }.build()

        val queueMediaItemList = mutableListOf<MediaItem>()

        podcastBooksList += MediaMetadataCompatMultiRoot(queueMediaItem,queueMediaItemList)

        val startedListMetadata = MediaMetadata.Builder().apply {
            setTitle("Podcast iniziati")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val startedListMediaItem = MediaItem.Builder().apply {
            setMediaId("Podcast iniziati")
            setMediaMetadata(startedListMetadata)
        }.build()

        val startedListMediaItemList = mutableListOf<MediaItem>()

        podcastBooksList += MediaMetadataCompatMultiRoot(startedListMediaItem,startedListMediaItemList)

        val newsMetadata = MediaMetadata.Builder().apply {
            setTitle("Novità Podcast")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val newsMediaItem = MediaItem.Builder().apply {
            setMediaId("Novità Podcast")
            setMediaMetadata(newsMetadata)
        }.build()

        val newsMediaItemList = mutableListOf<MediaItem>()

        podcastBooksList += MediaMetadataCompatMultiRoot(newsMediaItem,newsMediaItemList)

        val suggestedMetadata = MediaMetadata.Builder().apply {
            setTitle("Podcast suggeriti per te")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val suggestedBooksItem = MediaItem.Builder().apply {
            setMediaId("Podcast suggeriti per te")
            setMediaMetadata(suggestedMetadata)
        }.build()

        val suggestedBooksList = mutableListOf<MediaItem>()

        podcastBooksList += MediaMetadataCompatMultiRoot(suggestedBooksItem,suggestedBooksList)

        mediaIdToChildren["__PODCAST_BOOKS_ROOT__"] = podcastBooksList

        // Resets the queue list a second time; it is empty both before and after, since nothing is
        // added between the two builders.
        mediaIdToChildren[queueMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[newsMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[startedListMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[suggestedMetadata.title.toString()] = mutableListOf()
    }

    private fun buildAlbumUserLibraryRoot(){
        // The user section holds the two toggle lists edited by updateAbstractsLibrary and
        // updateArticlesLibrary.
        val userLibraryList = mediaIdToChildren["__USER_LIBRARY_ROOT__"] ?: mutableListOf()

        val userMyBookListMetadata = MediaMetadata.Builder().apply {
            setTitle("La tua lista Libri")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val userMyBookListMediaItem = MediaItem.Builder().apply {
            setMediaId("La tua lista Libri")
            setMediaMetadata(userMyBookListMetadata)
        }.build()

        val userMyBookList = mutableListOf<MediaItem>()

        userLibraryList += MediaMetadataCompatMultiRoot(userMyBookListMediaItem,userMyBookList)

        val userMyPodcastListMetadata = MediaMetadata.Builder().apply {
            setTitle("La tua lista Podcast")
            setIsPlayable(false)
            setIsBrowsable(true)
        }.build()

        val userMyPodcastListMediaItem = MediaItem.Builder().apply {
            setMediaId("La tua lista Podcast")
            setMediaMetadata(userMyPodcastListMetadata)
        }.build()

        val userMyPodcastList = mutableListOf<MediaItem>()

        userLibraryList += MediaMetadataCompatMultiRoot(userMyPodcastListMediaItem, userMyPodcastList)

        mediaIdToChildren["__USER_LIBRARY_ROOT__"] = userLibraryList

        mediaIdToChildren[userMyBookListMetadata.title.toString()] = mutableListOf()
        mediaIdToChildren[userMyPodcastListMetadata.title.toString()] = mutableListOf()
    }

    /**
     * Swaps every content list for a new empty one and leaves "/", the section lists, the
     * followed-categories branch and __RECENT__ unchanged. Lists obtained earlier through get keep
     * their old contents and no longer belong to the tree. Category names are read from the
     * current categoryNamesMediaList, so names dropped from it since the last rebuild keep their
     * lists.
     */
    fun clearListChildren(){
        mediaIdToChildren["Coda di riproduzione"] = mutableListOf()
        mediaIdToChildren["Libri iniziati"] = mutableListOf()
        mediaIdToChildren["Novità libri"] = mutableListOf()
        mediaIdToChildren["Libri suggeriti per te"] = mutableListOf()
        mediaIdToChildren["Podcast iniziati"] = mutableListOf()
        mediaIdToChildren["Novità Podcast"] = mutableListOf()
        mediaIdToChildren["Podcast suggeriti per te"] = mutableListOf()
        mediaIdToChildren["__THE_UPDATE_ROOT__"] = mutableListOf()
        mediaIdToChildren["La tua lista Libri"] = mutableListOf()
        mediaIdToChildren["La tua lista Podcast"] = mutableListOf()
        jalbeDexMediaSource.categoryNamesMediaList.forEach {
            mediaIdToChildren[it] = mutableListOf()
        }
    }
}

/**
 * Public names for the map keys used above; each value must stay identical to the literal in
 * BrowseTree, because lookups compare strings exactly.
 */
const val FOUR_BOOKS_MY_LIBRARY_ROOT = "__MY_LIBRARY_ROOT__"
const val FOUR_BOOKS_RECENT_ROOT = "__RECENT__"
const val FOUR_BOOKS_SUB_LIBRARY_ROOT = "La tua lista Libri"
const val FOUR_BOOKS_SUB_PODCAST_ROOT = "La tua lista Podcast"
const val FOUR_BOOKS_THE_UPDATE_ROOT = "__THE_UPDATE_ROOT__"
/**
 * Key string of the Android media browser extra that signals search support.
 */
const val MEDIA_SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED"
const val FOUR_BOOKS_BROWSABLE_ROOT = "/"


const val FOUR_BOOKS_SUB_LIBRARY_NEW_ROOT = "Novità libri"
const val FOUR_BOOKS_SUB_PODCAST_NEW_ROOT = "Novità Podcast"
const val FOUR_BOOKS_SUB_LIBRARY_SUGGESTED_ROOT = "Libri suggeriti per te"
const val FOUR_BOOKS_SUB_PODCAST_SUGGESTED_ROOT = "Podcast suggeriti per te"
const val FOUR_BOOKS_SUB_LIBRARY_CONTINUE_ROOT = "Libri iniziati"
const val FOUR_BOOKS_SUB_PODCAST_CONTINUE_ROOT = "Podcast iniziati"
const val FOUR_BOOKS_SUB_LIBRARY_QUEUE_ROOT = "Coda di riproduzione"
const val FOUR_BOOKS_SUB_LIBRARY_CATEGORIES_FOLLOWED_ROOT = "Categorie seguite"

const val FOUR_BOOKS_PODCAST_BOOKS_ROOT = "__PODCAST_BOOKS_ROOT__"
const val FOUR_BOOKS_USER_LIBRARY_ROOT = "__USER_LIBRARY_ROOT__"


/**
 * Matches the prefix built in the constructor's artwork URIs from SCHEME_ANDROID_RESOURCE plus
 * "://".
 */
const val RESOURCE_ROOT_URI = "android.resource://"

/**
 * URL-encodes the string (UTF-8 when supported); null is encoded as an empty string.
 */
@get:Throws(UnsupportedEncodingException::class)
val String?.urlEncoded: String
    get() {
        // Unlike the constructor's loop, a null receiver becomes an empty string rather than the
        // text "null"; for example "a b" becomes "a+b". The declared exception is for Java
        // callers, since the charset is checked before encoding.
        return if (Charset.isSupported("UTF-8")) {
            URLEncoder.encode(this ?: "", "UTF-8")
        } else URLEncoder.encode(this ?: "")

    }

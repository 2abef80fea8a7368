/*
 * Builds a BrowseTree over a JalbeDexMediaSource and checks the contents of its nodes by media id
 * through ids, which reads tree[node]. Each test gets a fresh tree and source, so the saved lists
 * start empty. The callback counts how many times the tree asks for the followed categories. Tests
 * change the tree through its update methods, or through AutoUtils.addMediaList, which feeds both
 * the tree and the source.
 */
package it.jalbedex.app.player

import android.app.Application
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaType
import it.jalbedex.app.player.auto.AutoUtils
import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The car's browse tree: the four roots, the saved lists that an item toggles in and out of, the
 * queue that lists an item once, and the followed categories with their books.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseTreeTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same source is handed to the tree and read back later, so both sides of
     * AutoUtils.addMediaList can be checked.
     */
    private val source = JalbeDexMediaSource(DefaultDataSource.Factory(context))
    private var categoriesAsked = 0
    /**
     * The third argument is null; the callback increments categoriesAsked each time the tree calls
     * it.
     */
    private val tree = BrowseTree(context, source, null) { categoriesAsked++ }

    private fun item(id: String) = MediaItem.Builder().setMediaId(id).build()
    /**
     * Gives null when the tree has no node with that id; otherwise the children's media ids in
     * tree order.
     */
    private fun ids(node: String) = tree[node]?.map { it.media.mediaId }

    @Test
    fun rootsAndTheirListsAreThere_andFollowedCategoriesAreAskedFor() {
        assertEquals(listOf(FOUR_BOOKS_MY_LIBRARY_ROOT, FOUR_BOOKS_PODCAST_BOOKS_ROOT, FOUR_BOOKS_THE_UPDATE_ROOT, FOUR_BOOKS_USER_LIBRARY_ROOT), ids("/"))
        assertEquals(listOf(FOUR_BOOKS_SUB_LIBRARY_QUEUE_ROOT, FOUR_BOOKS_SUB_LIBRARY_CONTINUE_ROOT, FOUR_BOOKS_SUB_LIBRARY_NEW_ROOT, FOUR_BOOKS_SUB_LIBRARY_SUGGESTED_ROOT, FOUR_BOOKS_SUB_LIBRARY_CATEGORIES_FOLLOWED_ROOT), ids(FOUR_BOOKS_MY_LIBRARY_ROOT))
        // Exactly one request, made while the tree was being built, before any test action.
        assertEquals(1, categoriesAsked)
    }

    @Test
    fun savedListsToggle_theQueueListsOnce_andClearingEmptiesThem() {
        tree.updateAbstractsLibrary(item("a1"))
        tree.updateAbstractsLibrary(item("a2"))
        // Updating a1 a second time removes it, so the saved list holds only a2.
        tree.updateAbstractsLibrary(item("a1"))
        assertEquals(listOf("a2"), ids(FOUR_BOOKS_SUB_LIBRARY_ROOT))

        tree.updateQueue(item("a2"))
        // A second update of a2 leaves the queue as it was, unlike the saved list above.
        tree.updateQueue(item("a2"))
        assertEquals(listOf("a2"), ids(FOUR_BOOKS_SUB_LIBRARY_QUEUE_ROOT))

        // The list nodes survive the clearing, so ids returns empty lists rather than null.
        tree.clearListChildren()
        assertEquals(emptyList<String>(), ids(FOUR_BOOKS_SUB_LIBRARY_ROOT))
        assertEquals(emptyList<String>(), ids(FOUR_BOOKS_SUB_LIBRARY_QUEUE_ROOT))
    }

    @Test
    fun theFirstBookSaved_reachesTheEmptyListAndThePlayersSource() {
        val book = Media.AbstractMedia(AbstractDetail.mock().copy(id = "a1"))
        // Pairing the book with LibraryAbstracts sends it to the saved list.
        AutoUtils.addMediaList(book to MediaType.LibraryAbstracts, tree, source)
        assertEquals(listOf("a1"), ids(FOUR_BOOKS_SUB_LIBRARY_ROOT))
        // source.media holds pairs; the first of each pair carries the book's id.
        assertEquals(listOf("a1"), source.media.map { it.first.id })
    }

    @Test
    fun followedCategoriesCarryTheirBooks() {
        // The names are set on the source first, then updateCategoriesFollowed builds the
        // followed-category node from them.
        source.updateCategoryNamesMediaList(listOf("History"))
        tree.updateCategoriesFollowed()
        // b1 comes twice in the input but once in mediaTitle, so duplicates are dropped.
        tree.updateCategoryList(mapOf("History" to listOf(item("b1"), item("b1"), item("b2"))))

        val history = tree[FOUR_BOOKS_SUB_LIBRARY_CATEGORIES_FOLLOWED_ROOT]!!.single()
        assertEquals("History", history.media.mediaId)
        assertEquals(listOf("b1", "b2"), history.mediaTitle.map { it.mediaId })
    }
}

/*
 * Checks that the two databases DataModule builds keep their data when they are opened from a file
 * at an older schema version. Each test first creates the file at the current version through the
 * module, writes some rows and closes it. It then calls downgrade to drop the tables added later
 * and lower the stored version. Reopening through the module then has to upgrade the file. The app
 * test reads the saved user and the default settings back, and the content test writes and reads
 * an abstract with its relations in the Italian file.
 */
package it.jalbedex.app.data.datasource.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.repository.user.settings.app.AppSettingsRepositoryImpl
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.author.Author
import it.jalbedex.app.entity.category.Category
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.tag.Tag
import it.jalbedex.app.entity.theme.Theme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Both Room databases, opened as DataModule builds them, from a file of the previous version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabasesTest {

    /**
     * A single Robolectric application context, used both to open the databases and to find their
     * file paths.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val module = DataModule()

    /** Creates the file at the current version, then takes it back to an older one. */
    private fun downgrade(name: String, version: Int, vararg drops: String) {
        // A flags value of 0 opens the existing file read-write. The file must already exist and
        // be closed, so callers create and close it through the module first.
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, 0).use { db ->
            drops.forEach { db.execSQL("DROP TABLE $it") }
            // Setting the version after the drops marks the file as older. The next open through
            // the module then runs its upgrade from that version and recreates the dropped tables.
            db.version = version
        }
    }

    @Test
    fun appDatabase_fromVersion3_gainsTheSettingsTableAndKeepsTheUser() = runBlocking {
        val token = UserToken(id = 7, token = "access", refreshToken = "refresh", isNew = false, userVerified = true)
        // The user is written at the current version, and the database is closed so that downgrade
        // can open the same file directly.
        module.provideAppDatabase(context).apply { AppDatabase(this).saveUser(token) }.close()
        // Version 3 is taken to lack only the settings_app table, so the user row survives the
        // downgrade.
        downgrade(DataModule.APP_DATABASE, 3, "settings_app")

        val database = module.provideAppDatabase(context)
        assertEquals(token, AppDatabase(database).getUserToken())
        val settings = AppSettingsRepositoryImpl(database)
        // The recreated settings table holds no row, so load returns Theme.Default.
        assertEquals(Theme.Default, settings.load().theme)

        AppDatabase(database).updateToken("access2", "refresh2")
        // updateToken replaces only the two token strings; id, isNew and userVerified stay as
        // saved.
        assertEquals(token.copy(token = "access2", refreshToken = "refresh2"), AppDatabase(database).getUserToken())
        AppDatabase(database).deleteUser()
        assertNull(AppDatabase(database).getUserToken())
    }

    @Test
    fun contentDatabase_fromVersion22_gainsExpertsAndKeepsAnAbstractWithItsRelations() = runBlocking {
        val detail = AbstractDetail.mock().copy(
            authors = listOf(Author.mock()),
            categories = listOf(Category.mock()),
            tags = listOf(Tag.mock()),
            chapters = listOf(Chapter.mock()),
        )
        // Each call builds a new ContentDatabase over the three language databases, so the second
        // call reopens the files after the downgrade.
        fun content() = ContentDatabase(
            module.provideITDatabase(context), module.provideESDatabase(context), module.provideENDatabase(context)
        )
        // The first write leaves experts empty because their tables are dropped right after.
        // Closing get(IT) releases the Italian file, the only one downgrade touches.
        content().apply { insertAbstract(ContentLanguage.IT, detail.copy(experts = emptyList())) }
            .get(ContentLanguage.IT).close()
        // Dropping both the experts table and its join table with abstracts leaves the other
        // tables, and the abstract just written, in place.
        downgrade("content_it", 22, "experts", "experts_abstracts")

        val database = content()
        database.insertAbstract(ContentLanguage.IT, detail)
        val abstracts = database.get(ContentLanguage.IT).abstractDao()
        // After the upgrade the full detail, experts included, reads back equal to what was
        // inserted.
        assertEquals(detail, abstracts.getAbstractDetail(detail.id)?.toAbstractDetail())
        // The other languages keep their own files.
        assertNull(database.get(ContentLanguage.EN).abstractDao().getAbstractDetail(detail.id))

        // Partial updates write their columns and leave the rest as stored.
        abstracts.updateLike(
            it.jalbedex.app.data.datasource.database.content.abstracts.AbstractLikeDatabaseUpdate(detail.id, Feedback.Dislike)
        )
        // updateLike changes only the like column, so every other field still equals the inserted
        // detail.
        assertEquals(detail.copy(like = Feedback.Dislike), abstracts.getAbstractDetail(detail.id)?.toAbstractDetail())
        // The library query still finds this one abstract after the like update.
        assertEquals(listOf(detail.id), abstracts.getLibraryAbstracts().map { it.abstractEntity.abstractId })
    }
}

/*
 * Stores articles with their authors, author–article links and chapters in SQLite through Room,
 * and reads them back either as full articles with both relations attached or as a stream of
 * per-article state. The constructor builds one insertion adapter per table and one update adapter
 * per partial-update shape; these adapters, the queries and the shared FeedbackConverter all work
 * against the single RoomDatabase field. Each write method and each relation read runs its work
 * inside a database transaction through CoroutinesRoom.execute. A relation read first passes over
 * the article cursor to collect ids, then runs one batched query per relation to fill per-id
 * lists, then rewinds the cursor and builds the results. Publish state is stored as its enum name,
 * converted by two private switch helpers.
 */
package it.jalbedex.app.data.datasource.database.content.article;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.ThumbsEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.audio.AudioDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.converter.FeedbackConverter;
import it.jalbedex.app.entity.content.EPublishState;
import it.jalbedex.app.entity.feedback.Feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and set in the constructor. Per-call state lives only in locals and in the
 * callables each method creates, so calls share nothing but the adapters, the converter and the
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl implements ArticleDao {
  // The database that every adapter, query and transaction in this class runs against. It is
  // passed in once and never replaced.
  private final RoomDatabase __db;

  // Writes a full articles row with INSERT OR REPLACE. If an article with the same article_id
  // already exists, its whole row is replaced, including the library, feedback and progress
  // columns, with whatever the new entity carries.
  private final EntityInsertionAdapter<ArticleDatabaseEntity> __insertionAdapterOfArticleDatabaseEntity;

  // Replace-on-conflict insert for the authors table. Re-inserting an author with an existing
  // author_id overwrites its name and description.
  private final EntityInsertionAdapter<AuthorDatabaseEntity> __insertionAdapterOfAuthorDatabaseEntity;

  // Inserts links into authors_articles, the table the author fetch joins through to find which
  // authors belong to which article.
  private final EntityInsertionAdapter<AuthorArticleCrossRef> __insertionAdapterOfAuthorArticleCrossRef;

  // Inserts chapters. The chapter fetch matches their parent_id column against article ids.
  private final EntityInsertionAdapter<ChapterDatabaseEntity> __insertionAdapterOfChapterDatabaseEntity;

  // Updates only article_id and feedback in the row whose article_id matches. The update adapters
  // below follow the same shape for their own column subsets, so each one leaves every column it
  // does not name unchanged.
  private final EntityDeletionOrUpdateAdapter<ArticleFeedbackDatabaseUpdate> __updateAdapterOfArticleFeedbackDatabaseUpdateAsArticleDatabaseEntity;

  // Sets only the library flag. If no row has the id, no row is created; the UPDATE simply affects
  // nothing.
  private final EntityDeletionOrUpdateAdapter<ArticleLibraryDatabaseUpdate> __updateAdapterOfArticleLibraryDatabaseUpdateAsArticleDatabaseEntity;

  // Writes read progress plus the shared completion fields. total_read_progress, the audio
  // columns, first_completed and xp_x_book keep their stored values.
  private final EntityDeletionOrUpdateAdapter<ArticleReadProgressDatabaseUpdate> __updateAdapterOfArticleReadProgressDatabaseUpdateAsArticleDatabaseEntity;

  // Audio counterpart of the read-progress adapter: writes current_audio_progress and the shared
  // completion fields, and leaves read progress and both totals as stored.
  private final EntityDeletionOrUpdateAdapter<ArticleAudioProgressDatabaseUpdate> __updateAdapterOfArticleAudioProgressDatabaseUpdateAsArticleDatabaseEntity;

  // Writes current read progress and current audio progress together with the completion fields in
  // one statement. updateArticle uses it across many rows.
  private final EntityDeletionOrUpdateAdapter<ArticlePartialDatabaseUpdate> __updateAdapterOfArticlePartialDatabaseUpdateAsArticleDatabaseEntity;

  // A single converter instance shared by the article insert bind, the feedback update bind and
  // every read path, so Feedback is written and parsed by the same code everywhere.
  private final FeedbackConverter __feedbackConverter = new FeedbackConverter();

  // Builds every adapter once. Each adapter's createQuery fixes the SQL text, and its bind fills
  // the placeholders by 1-based position, so the column order in the SQL and the index used in
  // bind must stay in step.
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleDatabaseEntity = new EntityInsertionAdapter<ArticleDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Thirty-four columns and thirty-four placeholders. bind below refers to them only by
        // position: for example, feedback is the twelfth column and is bound at index 12. Adding
        // or reordering a column means renumbering every later bind call.
        return "INSERT OR REPLACE INTO `articles` (`article_id`,`podcast_id`,`free`,`title`,`title_podcast`,`image_podcast`,`cover_url`,`catchline`,`summary`,`purpose`,`read_time`,`feedback`,`library`,`coming`,`publish_state`,`slug`,`smallThumb`,`listThumb`,`largeThumb`,`carouselThumb`,`detailThumb`,`current_read_progress`,`total_read_progress`,`current_audio_progress`,`total_audio_progress`,`completed`,`ever_completed`,`first_completed`,`current_progress_value`,`current_progress_source`,`xp_x_book`,`audio_seconds`,`audio_url`,`audio_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleDatabaseEntity value) {
        // Every nullable text field follows this pattern: a null value becomes SQL NULL through
        // bindNull, and anything else is bound as a string.
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        if (value.getPodcastId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPodcastId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The read paths turn them back
        // with != 0, and getLibraryArticles relies on this encoding when it filters on library =
        // 1.
        _tmp = value.getFree() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTitlePodcast() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitlePodcast());
        }
        if (value.getImagePodcast() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImagePodcast());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverUrl());
        }
        if (value.getCatchline() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatchline());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSummary());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPurpose());
        }
        // read_time is a nullable Long, so a missing reading time stays NULL rather than becoming
        // 0.
        if (value.getReadTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getReadTime());
        }
        final String _tmp_1;
        // Feedback goes through the shared converter. If the converter yields null, the column is
        // stored as NULL, and the read paths hand that null straight back to the converter.
        _tmp_1 = __feedbackConverter.feedbackToString(value.getFeedback());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getLibrary() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getComing() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final String _tmp_4;
        // Unlike the other fields, publish_state has no null branch and is always bound as a
        // string. The helper throws IllegalArgumentException for an enum constant it does not
        // list, and a null state makes its switch throw NullPointerException, so every inserted
        // entity needs a non-null state.
        _tmp_4 = __EPublishState_enumToString(value.getPublishState());
        stmt.bindString(15, _tmp_4);
        if (value.getSlug() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSlug());
        }
        // The thumbs object is flattened into five columns, indices 17 to 21, and a null object
        // stores five NULLs. On read, five NULL columns rebuild as a null thumbs object, so a
        // non-null thumbs whose five fields are all null comes back as null.
        final ThumbsEmbeddedEntity _tmpThumbs = value.getThumbs();
        if (_tmpThumbs != null) {
          if (_tmpThumbs.getSmallThumb() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpThumbs.getSmallThumb());
          }
          if (_tmpThumbs.getListThumb() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpThumbs.getListThumb());
          }
          if (_tmpThumbs.getLargeThumb() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpThumbs.getLargeThumb());
          }
          if (_tmpThumbs.getCarouselThumb() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpThumbs.getCarouselThumb());
          }
          if (_tmpThumbs.getDetailThumb() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpThumbs.getDetailThumb());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The three progress objects are dereferenced without a null check, so an entity must
        // carry all three. Their integer fields fill indices 22 to 25.
        final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress = value.getReadProgress();
        stmt.bindLong(22, _tmpReadProgress.getCurrent());
        stmt.bindLong(23, _tmpReadProgress.getTotal());
        final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress = value.getAudioProgress();
        stmt.bindLong(24, _tmpAudioProgress.getCurrent());
        stmt.bindLong(25, _tmpAudioProgress.getTotal());
        final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress = value.getCurrentProgress();
        final int _tmp_5;
        _tmp_5 = _tmpCurrentProgress.getCompleted() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        final int _tmp_6;
        _tmp_6 = _tmpCurrentProgress.getEverCompleted() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        // firstCompleted is tri-state: null stays NULL, true becomes 1 and false becomes 0. The
        // read paths reverse this, so a NULL column gives back null rather than false.
        final Integer _tmp_7;
        if (_tmpCurrentProgress.getFirstCompleted() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmpCurrentProgress.getFirstCompleted() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_7);
        }
        // value is bound as a double, but every read path uses getFloat, so it comes back at float
        // precision.
        stmt.bindDouble(29, _tmpCurrentProgress.getValue());
        if (_tmpCurrentProgress.getSource() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmpCurrentProgress.getSource());
        }
        // xp_x_book is a nullable integer, and null is kept as NULL.
        if (_tmpCurrentProgress.getXpXBook() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmpCurrentProgress.getXpXBook());
        }
        // Audio follows the same rule as thumbs over indices 32 to 34: null audio stores three
        // NULLs, and reads return null audio when all three columns are NULL.
        final AudioDatabaseEmbeddedEntity _tmpAudio = value.getAudio();
        if (_tmpAudio != null) {
          if (_tmpAudio.getSeconds() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpAudio.getSeconds());
          }
          if (_tmpAudio.getUrl() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAudio.getUrl());
          }
          if (_tmpAudio.getAudioError() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpAudio.getAudioError());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    this.__insertionAdapterOfAuthorDatabaseEntity = new EntityInsertionAdapter<AuthorDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Three columns. author_id is stored as given; no id is produced here.
        return "INSERT OR REPLACE INTO `authors` (`author_id`,`name`,`description`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthorDatabaseEntity value) {
        if (value.getAuthorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthorId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
      }
    };
    this.__insertionAdapterOfAuthorArticleCrossRef = new EntityInsertionAdapter<AuthorArticleCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // A link row holds only the two ids, article_id first and then author_id, matching the
        // bind indices below.
        return "INSERT OR REPLACE INTO `authors_articles` (`article_id`,`author_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthorArticleCrossRef value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
      }
    };
    this.__insertionAdapterOfChapterDatabaseEntity = new EntityInsertionAdapter<ChapterDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Five columns. number is a primitive int and is always bound; the text columns may be
        // NULL.
        return "INSERT OR REPLACE INTO `chapters` (`chapter_id`,`parent_id`,`number`,`title`,`body`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChapterDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        stmt.bindLong(3, value.getNumber());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
      }
    };
    this.__updateAdapterOfArticleFeedbackDatabaseUpdateAsArticleDatabaseEntity = new EntityDeletionOrUpdateAdapter<ArticleFeedbackDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // article_id is both set and matched. bind puts the same id at index 1 and index 3, so the
        // id is rewritten to itself and only feedback really changes. A null id binds NULL in the
        // WHERE clause, and since NULL = NULL is not true in SQL, no row is updated.
        return "UPDATE OR ABORT `articles` SET `article_id` = ?,`feedback` = ? WHERE `article_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleFeedbackDatabaseUpdate value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        final String _tmp;
        // The like value is encoded with the same converter as the full insert, so both paths
        // produce the same stored text for the same Feedback.
        _tmp = __feedbackConverter.feedbackToString(value.getLike());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticleId());
        }
      }
    };
    this.__updateAdapterOfArticleLibraryDatabaseUpdateAsArticleDatabaseEntity = new EntityDeletionOrUpdateAdapter<ArticleLibraryDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Same id-twice shape as the feedback update; library is written as 1 or 0.
        return "UPDATE OR ABORT `articles` SET `article_id` = ?,`library` = ? WHERE `article_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleLibraryDatabaseUpdate value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        final int _tmp;
        _tmp = value.getLibrary() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getArticleId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArticleId());
        }
      }
    };
    this.__updateAdapterOfArticleReadProgressDatabaseUpdateAsArticleDatabaseEntity = new EntityDeletionOrUpdateAdapter<ArticleReadProgressDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Seven placeholders: the id, the five written columns, then the id again at index 7 for
        // the WHERE clause.
        return "UPDATE OR ABORT `articles` SET `article_id` = ?,`current_read_progress` = ?,`completed` = ?,`ever_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `article_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleReadProgressDatabaseUpdate value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        // current maps to current_read_progress in this update. value at index 5 is stored as a
        // double.
        stmt.bindLong(2, value.getCurrent());
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEverCompleted() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindDouble(5, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArticleId());
        }
      }
    };
    this.__updateAdapterOfArticleAudioProgressDatabaseUpdateAsArticleDatabaseEntity = new EntityDeletionOrUpdateAdapter<ArticleAudioProgressDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Same layout as the read-progress update, with current_audio_progress in place of
        // current_read_progress.
        return "UPDATE OR ABORT `articles` SET `article_id` = ?,`current_audio_progress` = ?,`completed` = ?,`ever_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `article_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticleAudioProgressDatabaseUpdate value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        stmt.bindLong(2, value.getCurrent());
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEverCompleted() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindDouble(5, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArticleId());
        }
      }
    };
    this.__updateAdapterOfArticlePartialDatabaseUpdateAsArticleDatabaseEntity = new EntityDeletionOrUpdateAdapter<ArticlePartialDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Eight placeholders: getRead fills current_read_progress at 2 and getAudio fills
        // current_audio_progress at 3, followed by the completion fields and finally the id for
        // the WHERE clause.
        return "UPDATE OR ABORT `articles` SET `article_id` = ?,`current_read_progress` = ?,`current_audio_progress` = ?,`completed` = ?,`ever_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `article_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ArticlePartialDatabaseUpdate value) {
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        stmt.bindLong(2, value.getRead());
        stmt.bindLong(3, value.getAudio());
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEverCompleted() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindDouble(6, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getArticleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArticleId());
        }
      }
    };
  }

  // Writes an article with its authors, links and chapters as one unit. The four inserts share a
  // transaction, so if any insert throws, setTransactionSuccessful is skipped and endTransaction
  // rolls all of them back. The result arrives through the Kotlin continuation, which suspends
  // until the work finishes.
  @Override
  public Object insertArticle(final ArticleDatabaseEntity articleEntity,
      final List<AuthorDatabaseEntity> authors, final List<AuthorArticleCrossRef> authorsCrossRefs,
      final List<ChapterDatabaseEntity> chapters, final Continuation<? super Unit> $completion) {
    // The true flag makes CoroutinesRoom run the callable in Room's transaction context. The
    // callable still opens and closes the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The article row is written before the authors, links and chapters that refer to it. An
          // empty list inserts nothing for that table.
          __insertionAdapterOfArticleDatabaseEntity.insert(articleEntity);
          __insertionAdapterOfAuthorDatabaseEntity.insert(authors);
          __insertionAdapterOfAuthorArticleCrossRef.insert(authorsCrossRefs);
          __insertionAdapterOfChapterDatabaseEntity.insert(chapters);
          // This must come after every insert and before endTransaction; without it,
          // endTransaction in the finally block would roll back instead of commit.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies one feedback update in its own transaction. The affected-row count from handle is
  // discarded, so updating a missing article completes normally with nothing changed.
  @Override
  public Object updateFeedback(final ArticleFeedbackDatabaseUpdate likeUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the update object and executes the UPDATE once.
          __updateAdapterOfArticleFeedbackDatabaseUpdateAsArticleDatabaseEntity.handle(likeUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same single-update pattern for the library flag. A missing article id leaves the table
  // unchanged without raising an error.
  @Override
  public Object updateLibrary(final ArticleLibraryDatabaseUpdate libraryDatabaseUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArticleLibraryDatabaseUpdateAsArticleDatabaseEntity.handle(libraryDatabaseUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes read progress for one article in its own transaction. It is not combined with any
  // separate audio update.
  @Override
  public Object updateReadProgress(final ArticleReadProgressDatabaseUpdate readProgressUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArticleReadProgressDatabaseUpdateAsArticleDatabaseEntity.handle(readProgressUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Audio counterpart of updateReadProgress, one row per call.
  @Override
  public Object updateAudioProgress(final ArticleAudioProgressDatabaseUpdate audioProgressUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArticleAudioProgressDatabaseUpdateAsArticleDatabaseEntity.handle(audioProgressUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies every partial update in the array inside one transaction through handleMultiple.
  // Either all rows change or, if one statement throws, none do. An empty array commits without
  // touching any row.
  @Override
  public Object updateArticle(final ArticlePartialDatabaseUpdate[] update,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArticlePartialDatabaseUpdateAsArticleDatabaseEntity.handleMultiple(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getArticle(final String id, final Continuation<? super ArticleWithRelations> $completion) {
    // Selects every column for the given id. Only the first matching row is turned into a result
    // below.
    final String _sql = "SELECT * FROM articles WHERE article_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Because article_id = NULL never matches in SQL, the method then
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement is acquired outside the callable but released in the callable's finally block,
    // after the cursor is closed.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ArticleWithRelations>() {
      @Override
      public ArticleWithRelations call() throws Exception {
        // The transaction keeps the article row and the two relation queries consistent with each
        // other while other writers run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once per call. getColumnIndexOrThrow throws
            // if the result lacks a column, so a schema mismatch surfaces here.
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_id");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitlePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "title_podcast");
            final int _cursorIndexOfImagePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_podcast");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
            final int _cursorIndexOfCatchline = CursorUtil.getColumnIndexOrThrow(_cursor, "catchline");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
            final int _cursorIndexOfLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library");
            final int _cursorIndexOfComing = CursorUtil.getColumnIndexOrThrow(_cursor, "coming");
            final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_state");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfSmallThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumb");
            final int _cursorIndexOfListThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "listThumb");
            final int _cursorIndexOfLargeThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumb");
            final int _cursorIndexOfCarouselThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselThumb");
            final int _cursorIndexOfDetailThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "detailThumb");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_read_progress");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_progress");
            final int _cursorIndexOfCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_audio_progress");
            final int _cursorIndexOfTotal_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_audio_progress");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfEverCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_completed");
            final int _cursorIndexOfFirstCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "first_completed");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_value");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_source");
            final int _cursorIndexOfXpXBook = CursorUtil.getColumnIndexOrThrow(_cursor, "xp_x_book");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_seconds");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
            final int _cursorIndexOfAudioError = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_error");
            // Both maps are keyed by article_id. Each value starts as an empty list that the
            // relation fetchers fill in place, and an id seen twice still gets only one list.
            final ArrayMap<String, ArrayList<AuthorDatabaseEntity>> _collectionAuthors = new ArrayMap<String, ArrayList<AuthorDatabaseEntity>>();
            final ArrayMap<String, ArrayList<ChapterDatabaseEntity>> _collectionChapters = new ArrayMap<String, ArrayList<ChapterDatabaseEntity>>();
            // The first pass only collects keys: each non-null article_id gets an empty author
            // list and an empty chapter list, and a row with a NULL id gets no entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey != null) {
                if (!_collectionAuthors.containsKey(_tmpKey)) {
                  _collectionAuthors.put(_tmpKey, new ArrayList<AuthorDatabaseEntity>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionChapters.containsKey(_tmpKey_1)) {
                  _collectionChapters.put(_tmpKey_1, new ArrayList<ChapterDatabaseEntity>());
                }
              }
            }
            // Rewinds to before the first row so the second read starts from the top; without
            // this, the cursor would already be past the end.
            _cursor.moveToPosition(-1);
            // Two batched queries, one per relation, fill the lists for all collected ids at once
            // instead of running one query per article.
            __fetchRelationshipauthorsAsitJalbedexAppDataDatasourceDatabaseContentAuthorAuthorDatabaseEntity(_collectionAuthors);
            __fetchRelationshipchaptersAsitJalbedexAppDataDatasourceDatabaseContentChapterChapterDatabaseEntity(_collectionChapters);
            final ArticleWithRelations _result;
            // Only the first row is mapped. An empty cursor yields null, which is what the caller
            // receives for an unknown id.
            if(_cursor.moveToFirst()) {
              final ArticleDatabaseEntity _tmpArticle;
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final String _tmpPodcastId;
              if (_cursor.isNull(_cursorIndexOfPodcastId)) {
                _tmpPodcastId = null;
              } else {
                _tmpPodcastId = _cursor.getString(_cursorIndexOfPodcastId);
              }
              final boolean _tmpFree;
              final int _tmp;
              // Boolean columns come back as integers, and any non-zero value counts as true.
              _tmp = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpTitlePodcast;
              if (_cursor.isNull(_cursorIndexOfTitlePodcast)) {
                _tmpTitlePodcast = null;
              } else {
                _tmpTitlePodcast = _cursor.getString(_cursorIndexOfTitlePodcast);
              }
              final String _tmpImagePodcast;
              if (_cursor.isNull(_cursorIndexOfImagePodcast)) {
                _tmpImagePodcast = null;
              } else {
                _tmpImagePodcast = _cursor.getString(_cursorIndexOfImagePodcast);
              }
              final String _tmpCoverUrl;
              if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmpCoverUrl = null;
              } else {
                _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
              }
              final String _tmpCatchline;
              if (_cursor.isNull(_cursorIndexOfCatchline)) {
                _tmpCatchline = null;
              } else {
                _tmpCatchline = _cursor.getString(_cursorIndexOfCatchline);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpPurpose;
              if (_cursor.isNull(_cursorIndexOfPurpose)) {
                _tmpPurpose = null;
              } else {
                _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
              }
              final Long _tmpReadTime;
              if (_cursor.isNull(_cursorIndexOfReadTime)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFeedback)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFeedback);
              }
              final Feedback _tmpFeedback;
              // The raw text, possibly null, is handed to the converter, which decides how null
              // maps to a Feedback.
              _tmpFeedback = __feedbackConverter.fromString(_tmp_1);
              final boolean _tmpLibrary;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfLibrary);
              _tmpLibrary = _tmp_2 != 0;
              final boolean _tmpComing;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfComing);
              _tmpComing = _tmp_3 != 0;
              final EPublishState _tmpPublishState;
              final String _tmp_4;
              // publish_state is read with no null check and passed to the string-to-enum helper,
              // which throws for any text other than the three names it lists.
              _tmp_4 = _cursor.getString(_cursorIndexOfPublishState);
              _tmpPublishState = __EPublishState_stringToEnum(_tmp_4);
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final ThumbsEmbeddedEntity _tmpThumbs;
              // Thumbs are rebuilt only when at least one of the five columns is non-NULL. A row
              // with all five NULL gets a null thumbs object.
              if (_cursor.isNull(_cursorIndexOfSmallThumb) && _cursor.isNull(_cursorIndexOfListThumb) && _cursor.isNull(_cursorIndexOfLargeThumb) && _cursor.isNull(_cursorIndexOfCarouselThumb) && _cursor.isNull(_cursorIndexOfDetailThumb)) {
                _tmpThumbs = null;
              } else {
                final String _tmpSmallThumb;
                if (_cursor.isNull(_cursorIndexOfSmallThumb)) {
                  _tmpSmallThumb = null;
                } else {
                  _tmpSmallThumb = _cursor.getString(_cursorIndexOfSmallThumb);
                }
                final String _tmpListThumb;
                if (_cursor.isNull(_cursorIndexOfListThumb)) {
                  _tmpListThumb = null;
                } else {
                  _tmpListThumb = _cursor.getString(_cursorIndexOfListThumb);
                }
                final String _tmpLargeThumb;
                if (_cursor.isNull(_cursorIndexOfLargeThumb)) {
                  _tmpLargeThumb = null;
                } else {
                  _tmpLargeThumb = _cursor.getString(_cursorIndexOfLargeThumb);
                }
                final String _tmpCarouselThumb;
                if (_cursor.isNull(_cursorIndexOfCarouselThumb)) {
                  _tmpCarouselThumb = null;
                } else {
                  _tmpCarouselThumb = _cursor.getString(_cursorIndexOfCarouselThumb);
                }
                final String _tmpDetailThumb;
                if (_cursor.isNull(_cursorIndexOfDetailThumb)) {
                  _tmpDetailThumb = null;
                } else {
                  _tmpDetailThumb = _cursor.getString(_cursorIndexOfDetailThumb);
                }
                _tmpThumbs = new ThumbsEmbeddedEntity(_tmpSmallThumb,_tmpListThumb,_tmpLargeThumb,_tmpCarouselThumb,_tmpDetailThumb);
              }
              final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress;
              final int _tmpCurrent;
              // Progress values are read with getInt as plain ints, with no null handling.
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_tmpCurrent,_tmpTotal);
              final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress;
              final int _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCurrent_1);
              final int _tmpTotal_1;
              _tmpTotal_1 = _cursor.getInt(_cursorIndexOfTotal_1);
              _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_tmpCurrent_1,_tmpTotal_1);
              final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress;
              final boolean _tmpCompleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCompleted);
              _tmpCompleted = _tmp_5 != 0;
              final boolean _tmpEverCompleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfEverCompleted);
              _tmpEverCompleted = _tmp_6 != 0;
              final Boolean _tmpFirstCompleted;
              final Integer _tmp_7;
              // A NULL first_completed stays null rather than reading as false, mirroring the
              // tri-state write.
              if (_cursor.isNull(_cursorIndexOfFirstCompleted)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfFirstCompleted);
              }
              if (_tmp_7 == null) {
                _tmpFirstCompleted = null;
              } else {
                _tmpFirstCompleted = _tmp_7 != 0;
              }
              final float _tmpValue;
              // The column was written as a double and is read here as a float.
              _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
              final String _tmpSource;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
              }
              final Integer _tmpXpXBook;
              if (_cursor.isNull(_cursorIndexOfXpXBook)) {
                _tmpXpXBook = null;
              } else {
                _tmpXpXBook = _cursor.getInt(_cursorIndexOfXpXBook);
              }
              _tmpCurrentProgress = new CurrentProgressDatabaseEmbeddedEntity(_tmpCompleted,_tmpEverCompleted,_tmpFirstCompleted,_tmpValue,_tmpSource,_tmpXpXBook);
              final AudioDatabaseEmbeddedEntity _tmpAudio;
              // Audio is null only when all three of its columns are NULL. Otherwise it is built
              // from whichever fields are present.
              if (_cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAudioError)) {
                _tmpAudio = null;
              } else {
                final Integer _tmpSeconds;
                if (_cursor.isNull(_cursorIndexOfSeconds)) {
                  _tmpSeconds = null;
                } else {
                  _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpAudioError;
                if (_cursor.isNull(_cursorIndexOfAudioError)) {
                  _tmpAudioError = null;
                } else {
                  _tmpAudioError = _cursor.getString(_cursorIndexOfAudioError);
                }
                _tmpAudio = new AudioDatabaseEmbeddedEntity(_tmpSeconds,_tmpUrl,_tmpAudioError);
              }
              // Arguments are positional and follow the entity constructor, not the column order.
              // thumbs comes right after coverUrl, and readTime, feedback, library, coming,
              // publishState and slug come after the progress and audio objects.
              _tmpArticle = new ArticleDatabaseEntity(_tmpArticleId,_tmpPodcastId,_tmpFree,_tmpTitle,_tmpTitlePodcast,_tmpImagePodcast,_tmpCoverUrl,_tmpThumbs,_tmpCatchline,_tmpSummary,_tmpPurpose,_tmpReadProgress,_tmpAudioProgress,_tmpCurrentProgress,_tmpAudio,_tmpReadTime,_tmpFeedback,_tmpLibrary,_tmpComing,_tmpPublishState,_tmpSlug);
              final ArrayList<AuthorDatabaseEntity> _tmpAuthorsCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfArticleId);
              }
              // For a non-null id, this takes the list seeded in the first pass, now filled by the
              // fetcher; because every non-null id was seeded, get always finds a list. A NULL id
              // gets a fresh empty list.
              if (_tmpKey_2 != null) {
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey_2);
              } else {
                _tmpAuthorsCollection = new ArrayList<AuthorDatabaseEntity>();
              }
              final ArrayList<ChapterDatabaseEntity> _tmpChaptersCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_3 != null) {
                _tmpChaptersCollection = _collectionChapters.get(_tmpKey_3);
              } else {
                _tmpChaptersCollection = new ArrayList<ChapterDatabaseEntity>();
              }
              // The result pairs the article with its author and chapter lists, which are the same
              // list objects the fetchers filled.
              _result = new ArticleWithRelations(_tmpArticle,_tmpAuthorsCollection,_tmpChaptersCollection);
            } else {
              _result = null;
            }
            // Even read-only work marks the transaction successful, so endTransaction ends it
            // normally instead of as a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and statement are freed even if mapping throws; release hands the
            // statement back to RoomSQLiteQuery's pool.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every article whose id appears in ids, with its authors and chapters. It uses the same
  // two-pass scheme as getArticle but maps every row instead of only the first.
  @Override
  public Object getArticles(final List<String> ids,
      final Continuation<? super List<ArticleWithRelations>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per id. For three ids the SQL ends in IN (?,?,?) and the
    // statement is acquired with three arguments.
    _stringBuilder.append("SELECT * FROM articles WHERE article_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null entry binds NULL, which matches no
    // row in an IN list.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ArticleWithRelations>>() {
      @Override
      public List<ArticleWithRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_id");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitlePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "title_podcast");
            final int _cursorIndexOfImagePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_podcast");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
            final int _cursorIndexOfCatchline = CursorUtil.getColumnIndexOrThrow(_cursor, "catchline");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
            final int _cursorIndexOfLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library");
            final int _cursorIndexOfComing = CursorUtil.getColumnIndexOrThrow(_cursor, "coming");
            final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_state");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfSmallThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumb");
            final int _cursorIndexOfListThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "listThumb");
            final int _cursorIndexOfLargeThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumb");
            final int _cursorIndexOfCarouselThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselThumb");
            final int _cursorIndexOfDetailThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "detailThumb");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_read_progress");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_progress");
            final int _cursorIndexOfCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_audio_progress");
            final int _cursorIndexOfTotal_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_audio_progress");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfEverCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_completed");
            final int _cursorIndexOfFirstCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "first_completed");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_value");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_source");
            final int _cursorIndexOfXpXBook = CursorUtil.getColumnIndexOrThrow(_cursor, "xp_x_book");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_seconds");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
            final int _cursorIndexOfAudioError = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_error");
            final ArrayMap<String, ArrayList<AuthorDatabaseEntity>> _collectionAuthors = new ArrayMap<String, ArrayList<AuthorDatabaseEntity>>();
            final ArrayMap<String, ArrayList<ChapterDatabaseEntity>> _collectionChapters = new ArrayMap<String, ArrayList<ChapterDatabaseEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey != null) {
                if (!_collectionAuthors.containsKey(_tmpKey)) {
                  _collectionAuthors.put(_tmpKey, new ArrayList<AuthorDatabaseEntity>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionChapters.containsKey(_tmpKey_1)) {
                  _collectionChapters.put(_tmpKey_1, new ArrayList<ChapterDatabaseEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // Both relations are fetched before any result is built, so each ArticleWithRelations
            // receives lists that are already complete.
            __fetchRelationshipauthorsAsitJalbedexAppDataDatasourceDatabaseContentAuthorAuthorDatabaseEntity(_collectionAuthors);
            __fetchRelationshipchaptersAsitJalbedexAppDataDatasourceDatabaseContentChapterChapterDatabaseEntity(_collectionChapters);
            // The list is sized to the row count. Rows follow the cursor's order, which the SQL
            // does not tie to the order of ids, and an id listed twice still matches its row only
            // once.
            final List<ArticleWithRelations> _result = new ArrayList<ArticleWithRelations>(_cursor.getCount());
            // The second pass maps each row exactly as getArticle maps its single row, then
            // appends the result.
            while(_cursor.moveToNext()) {
              final ArticleWithRelations _item_1;
              final ArticleDatabaseEntity _tmpArticle;
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final String _tmpPodcastId;
              if (_cursor.isNull(_cursorIndexOfPodcastId)) {
                _tmpPodcastId = null;
              } else {
                _tmpPodcastId = _cursor.getString(_cursorIndexOfPodcastId);
              }
              final boolean _tmpFree;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpTitlePodcast;
              if (_cursor.isNull(_cursorIndexOfTitlePodcast)) {
                _tmpTitlePodcast = null;
              } else {
                _tmpTitlePodcast = _cursor.getString(_cursorIndexOfTitlePodcast);
              }
              final String _tmpImagePodcast;
              if (_cursor.isNull(_cursorIndexOfImagePodcast)) {
                _tmpImagePodcast = null;
              } else {
                _tmpImagePodcast = _cursor.getString(_cursorIndexOfImagePodcast);
              }
              final String _tmpCoverUrl;
              if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmpCoverUrl = null;
              } else {
                _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
              }
              final String _tmpCatchline;
              if (_cursor.isNull(_cursorIndexOfCatchline)) {
                _tmpCatchline = null;
              } else {
                _tmpCatchline = _cursor.getString(_cursorIndexOfCatchline);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpPurpose;
              if (_cursor.isNull(_cursorIndexOfPurpose)) {
                _tmpPurpose = null;
              } else {
                _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
              }
              final Long _tmpReadTime;
              if (_cursor.isNull(_cursorIndexOfReadTime)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFeedback)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFeedback);
              }
              final Feedback _tmpFeedback;
              _tmpFeedback = __feedbackConverter.fromString(_tmp_1);
              final boolean _tmpLibrary;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfLibrary);
              _tmpLibrary = _tmp_2 != 0;
              final boolean _tmpComing;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfComing);
              _tmpComing = _tmp_3 != 0;
              final EPublishState _tmpPublishState;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfPublishState);
              _tmpPublishState = __EPublishState_stringToEnum(_tmp_4);
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final ThumbsEmbeddedEntity _tmpThumbs;
              if (_cursor.isNull(_cursorIndexOfSmallThumb) && _cursor.isNull(_cursorIndexOfListThumb) && _cursor.isNull(_cursorIndexOfLargeThumb) && _cursor.isNull(_cursorIndexOfCarouselThumb) && _cursor.isNull(_cursorIndexOfDetailThumb)) {
                _tmpThumbs = null;
              } else {
                final String _tmpSmallThumb;
                if (_cursor.isNull(_cursorIndexOfSmallThumb)) {
                  _tmpSmallThumb = null;
                } else {
                  _tmpSmallThumb = _cursor.getString(_cursorIndexOfSmallThumb);
                }
                final String _tmpListThumb;
                if (_cursor.isNull(_cursorIndexOfListThumb)) {
                  _tmpListThumb = null;
                } else {
                  _tmpListThumb = _cursor.getString(_cursorIndexOfListThumb);
                }
                final String _tmpLargeThumb;
                if (_cursor.isNull(_cursorIndexOfLargeThumb)) {
                  _tmpLargeThumb = null;
                } else {
                  _tmpLargeThumb = _cursor.getString(_cursorIndexOfLargeThumb);
                }
                final String _tmpCarouselThumb;
                if (_cursor.isNull(_cursorIndexOfCarouselThumb)) {
                  _tmpCarouselThumb = null;
                } else {
                  _tmpCarouselThumb = _cursor.getString(_cursorIndexOfCarouselThumb);
                }
                final String _tmpDetailThumb;
                if (_cursor.isNull(_cursorIndexOfDetailThumb)) {
                  _tmpDetailThumb = null;
                } else {
                  _tmpDetailThumb = _cursor.getString(_cursorIndexOfDetailThumb);
                }
                _tmpThumbs = new ThumbsEmbeddedEntity(_tmpSmallThumb,_tmpListThumb,_tmpLargeThumb,_tmpCarouselThumb,_tmpDetailThumb);
              }
              final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress;
              final int _tmpCurrent;
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_tmpCurrent,_tmpTotal);
              final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress;
              final int _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCurrent_1);
              final int _tmpTotal_1;
              _tmpTotal_1 = _cursor.getInt(_cursorIndexOfTotal_1);
              _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_tmpCurrent_1,_tmpTotal_1);
              final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress;
              final boolean _tmpCompleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCompleted);
              _tmpCompleted = _tmp_5 != 0;
              final boolean _tmpEverCompleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfEverCompleted);
              _tmpEverCompleted = _tmp_6 != 0;
              final Boolean _tmpFirstCompleted;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfFirstCompleted)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfFirstCompleted);
              }
              if (_tmp_7 == null) {
                _tmpFirstCompleted = null;
              } else {
                _tmpFirstCompleted = _tmp_7 != 0;
              }
              final float _tmpValue;
              _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
              final String _tmpSource;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
              }
              final Integer _tmpXpXBook;
              if (_cursor.isNull(_cursorIndexOfXpXBook)) {
                _tmpXpXBook = null;
              } else {
                _tmpXpXBook = _cursor.getInt(_cursorIndexOfXpXBook);
              }
              _tmpCurrentProgress = new CurrentProgressDatabaseEmbeddedEntity(_tmpCompleted,_tmpEverCompleted,_tmpFirstCompleted,_tmpValue,_tmpSource,_tmpXpXBook);
              final AudioDatabaseEmbeddedEntity _tmpAudio;
              if (_cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAudioError)) {
                _tmpAudio = null;
              } else {
                final Integer _tmpSeconds;
                if (_cursor.isNull(_cursorIndexOfSeconds)) {
                  _tmpSeconds = null;
                } else {
                  _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpAudioError;
                if (_cursor.isNull(_cursorIndexOfAudioError)) {
                  _tmpAudioError = null;
                } else {
                  _tmpAudioError = _cursor.getString(_cursorIndexOfAudioError);
                }
                _tmpAudio = new AudioDatabaseEmbeddedEntity(_tmpSeconds,_tmpUrl,_tmpAudioError);
              }
              _tmpArticle = new ArticleDatabaseEntity(_tmpArticleId,_tmpPodcastId,_tmpFree,_tmpTitle,_tmpTitlePodcast,_tmpImagePodcast,_tmpCoverUrl,_tmpThumbs,_tmpCatchline,_tmpSummary,_tmpPurpose,_tmpReadProgress,_tmpAudioProgress,_tmpCurrentProgress,_tmpAudio,_tmpReadTime,_tmpFeedback,_tmpLibrary,_tmpComing,_tmpPublishState,_tmpSlug);
              final ArrayList<AuthorDatabaseEntity> _tmpAuthorsCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfArticleId);
              }
              // Same lookup as in getArticle, so every result carries a non-null author list even
              // when the row's id is NULL.
              if (_tmpKey_2 != null) {
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey_2);
              } else {
                _tmpAuthorsCollection = new ArrayList<AuthorDatabaseEntity>();
              }
              final ArrayList<ChapterDatabaseEntity> _tmpChaptersCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_3 != null) {
                _tmpChaptersCollection = _collectionChapters.get(_tmpKey_3);
              } else {
                _tmpChaptersCollection = new ArrayList<ChapterDatabaseEntity>();
              }
              _item_1 = new ArticleWithRelations(_tmpArticle,_tmpAuthorsCollection,_tmpChaptersCollection);
              _result.add(_item_1);
            }
            // Same commit-then-close sequence as getArticle: the list is returned after the
            // transaction is marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow instead of suspending. Each collection runs the query, and the flow runs it
  // again whenever the articles table is written, emitting a fresh list of per-article state.
  @Override
  public Flow<List<ArticleDatabaseUpdate>> getArticlesUpdates() {
    final String _sql = "SELECT * FROM articles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction wrapper, since this is a single query with no relation fetches.
    // The table array names the tables whose changes invalidate the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"articles"}, new Callable<List<ArticleDatabaseUpdate>>() {
      @Override
      public List<ArticleDatabaseUpdate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the state columns are looked up. Title, thumbs, audio and the other content
          // columns are ignored even though SELECT * returns them.
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          final int _cursorIndexOfLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_read_progress");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_progress");
          final int _cursorIndexOfCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_audio_progress");
          final int _cursorIndexOfTotal_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_audio_progress");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfEverCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_completed");
          final int _cursorIndexOfFirstCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "first_completed");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_value");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_source");
          final int _cursorIndexOfXpXBook = CursorUtil.getColumnIndexOrThrow(_cursor, "xp_x_book");
          // Each row becomes one ArticleDatabaseUpdate, in cursor order. An empty table gives an
          // empty list, not null.
          final List<ArticleDatabaseUpdate> _result = new ArrayList<ArticleDatabaseUpdate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleDatabaseUpdate _item;
            final String _tmpArticleId;
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null;
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            }
            final Feedback _tmpFeedback;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFeedback)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeedback);
            }
            _tmpFeedback = __feedbackConverter.fromString(_tmp);
            final boolean _tmpLibrary;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLibrary);
            _tmpLibrary = _tmp_1 != 0;
            final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress;
            final int _tmpCurrent;
            _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_tmpCurrent,_tmpTotal);
            final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress;
            final int _tmpCurrent_1;
            _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCurrent_1);
            final int _tmpTotal_1;
            _tmpTotal_1 = _cursor.getInt(_cursorIndexOfTotal_1);
            _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_tmpCurrent_1,_tmpTotal_1);
            final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress;
            final boolean _tmpCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_2 != 0;
            final boolean _tmpEverCompleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEverCompleted);
            _tmpEverCompleted = _tmp_3 != 0;
            final Boolean _tmpFirstCompleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFirstCompleted);
            }
            if (_tmp_4 == null) {
              _tmpFirstCompleted = null;
            } else {
              _tmpFirstCompleted = _tmp_4 != 0;
            }
            final float _tmpValue;
            _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final Integer _tmpXpXBook;
            if (_cursor.isNull(_cursorIndexOfXpXBook)) {
              _tmpXpXBook = null;
            } else {
              _tmpXpXBook = _cursor.getInt(_cursorIndexOfXpXBook);
            }
            _tmpCurrentProgress = new CurrentProgressDatabaseEmbeddedEntity(_tmpCompleted,_tmpEverCompleted,_tmpFirstCompleted,_tmpValue,_tmpSource,_tmpXpXBook);
            // Constructor arguments are positional: id, feedback, the three progress objects, and
            // library last.
            _item = new ArticleDatabaseUpdate(_tmpArticleId,_tmpFeedback,_tmpReadProgress,_tmpAudioProgress,_tmpCurrentProgress,_tmpLibrary);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays alive because the flow runs this
          // same callable again on each invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable itself is garbage collected, at which
      // point no further run can happen.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every article whose library column is 1, with its authors and chapters. The insert and
  // the library update both store true as 1, so these are the articles saved as in the library.
  @Override
  public Object getLibraryArticles(final Continuation<? super List<ArticleWithRelations>> $completion) {
    // There are no arguments to bind; the filter value is fixed in the SQL text.
    final String _sql = "SELECT * FROM articles WHERE library = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ArticleWithRelations>>() {
      @Override
      public List<ArticleWithRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
            final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_id");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTitlePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "title_podcast");
            final int _cursorIndexOfImagePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_podcast");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
            final int _cursorIndexOfCatchline = CursorUtil.getColumnIndexOrThrow(_cursor, "catchline");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
            final int _cursorIndexOfLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "library");
            final int _cursorIndexOfComing = CursorUtil.getColumnIndexOrThrow(_cursor, "coming");
            final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_state");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfSmallThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumb");
            final int _cursorIndexOfListThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "listThumb");
            final int _cursorIndexOfLargeThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumb");
            final int _cursorIndexOfCarouselThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselThumb");
            final int _cursorIndexOfDetailThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "detailThumb");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_read_progress");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_progress");
            final int _cursorIndexOfCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_audio_progress");
            final int _cursorIndexOfTotal_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_audio_progress");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfEverCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "ever_completed");
            final int _cursorIndexOfFirstCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "first_completed");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_value");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_source");
            final int _cursorIndexOfXpXBook = CursorUtil.getColumnIndexOrThrow(_cursor, "xp_x_book");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_seconds");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
            final int _cursorIndexOfAudioError = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_error");
            final ArrayMap<String, ArrayList<AuthorDatabaseEntity>> _collectionAuthors = new ArrayMap<String, ArrayList<AuthorDatabaseEntity>>();
            final ArrayMap<String, ArrayList<ChapterDatabaseEntity>> _collectionChapters = new ArrayMap<String, ArrayList<ChapterDatabaseEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey != null) {
                if (!_collectionAuthors.containsKey(_tmpKey)) {
                  _collectionAuthors.put(_tmpKey, new ArrayList<AuthorDatabaseEntity>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionChapters.containsKey(_tmpKey_1)) {
                  _collectionChapters.put(_tmpKey_1, new ArrayList<ChapterDatabaseEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipauthorsAsitJalbedexAppDataDatasourceDatabaseContentAuthorAuthorDatabaseEntity(_collectionAuthors);
            __fetchRelationshipchaptersAsitJalbedexAppDataDatasourceDatabaseContentChapterChapterDatabaseEntity(_collectionChapters);
            // The list is sized to the matching row count, so an empty library gives an empty
            // list.
            final List<ArticleWithRelations> _result = new ArrayList<ArticleWithRelations>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ArticleWithRelations _item;
              final ArticleDatabaseEntity _tmpArticle;
              final String _tmpArticleId;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpArticleId = null;
              } else {
                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              }
              final String _tmpPodcastId;
              if (_cursor.isNull(_cursorIndexOfPodcastId)) {
                _tmpPodcastId = null;
              } else {
                _tmpPodcastId = _cursor.getString(_cursorIndexOfPodcastId);
              }
              final boolean _tmpFree;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFree);
              _tmpFree = _tmp != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpTitlePodcast;
              if (_cursor.isNull(_cursorIndexOfTitlePodcast)) {
                _tmpTitlePodcast = null;
              } else {
                _tmpTitlePodcast = _cursor.getString(_cursorIndexOfTitlePodcast);
              }
              final String _tmpImagePodcast;
              if (_cursor.isNull(_cursorIndexOfImagePodcast)) {
                _tmpImagePodcast = null;
              } else {
                _tmpImagePodcast = _cursor.getString(_cursorIndexOfImagePodcast);
              }
              final String _tmpCoverUrl;
              if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                _tmpCoverUrl = null;
              } else {
                _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
              }
              final String _tmpCatchline;
              if (_cursor.isNull(_cursorIndexOfCatchline)) {
                _tmpCatchline = null;
              } else {
                _tmpCatchline = _cursor.getString(_cursorIndexOfCatchline);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpPurpose;
              if (_cursor.isNull(_cursorIndexOfPurpose)) {
                _tmpPurpose = null;
              } else {
                _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
              }
              final Long _tmpReadTime;
              if (_cursor.isNull(_cursorIndexOfReadTime)) {
                _tmpReadTime = null;
              } else {
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFeedback)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFeedback);
              }
              final Feedback _tmpFeedback;
              _tmpFeedback = __feedbackConverter.fromString(_tmp_1);
              final boolean _tmpLibrary;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfLibrary);
              _tmpLibrary = _tmp_2 != 0;
              final boolean _tmpComing;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfComing);
              _tmpComing = _tmp_3 != 0;
              final EPublishState _tmpPublishState;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfPublishState);
              _tmpPublishState = __EPublishState_stringToEnum(_tmp_4);
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              final ThumbsEmbeddedEntity _tmpThumbs;
              if (_cursor.isNull(_cursorIndexOfSmallThumb) && _cursor.isNull(_cursorIndexOfListThumb) && _cursor.isNull(_cursorIndexOfLargeThumb) && _cursor.isNull(_cursorIndexOfCarouselThumb) && _cursor.isNull(_cursorIndexOfDetailThumb)) {
                _tmpThumbs = null;
              } else {
                final String _tmpSmallThumb;
                if (_cursor.isNull(_cursorIndexOfSmallThumb)) {
                  _tmpSmallThumb = null;
                } else {
                  _tmpSmallThumb = _cursor.getString(_cursorIndexOfSmallThumb);
                }
                final String _tmpListThumb;
                if (_cursor.isNull(_cursorIndexOfListThumb)) {
                  _tmpListThumb = null;
                } else {
                  _tmpListThumb = _cursor.getString(_cursorIndexOfListThumb);
                }
                final String _tmpLargeThumb;
                if (_cursor.isNull(_cursorIndexOfLargeThumb)) {
                  _tmpLargeThumb = null;
                } else {
                  _tmpLargeThumb = _cursor.getString(_cursorIndexOfLargeThumb);
                }
                final String _tmpCarouselThumb;
                if (_cursor.isNull(_cursorIndexOfCarouselThumb)) {
                  _tmpCarouselThumb = null;
                } else {
                  _tmpCarouselThumb = _cursor.getString(_cursorIndexOfCarouselThumb);
                }
                final String _tmpDetailThumb;
                if (_cursor.isNull(_cursorIndexOfDetailThumb)) {
                  _tmpDetailThumb = null;
                } else {
                  _tmpDetailThumb = _cursor.getString(_cursorIndexOfDetailThumb);
                }
                _tmpThumbs = new ThumbsEmbeddedEntity(_tmpSmallThumb,_tmpListThumb,_tmpLargeThumb,_tmpCarouselThumb,_tmpDetailThumb);
              }
              final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress;
              final int _tmpCurrent;
              _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_tmpCurrent,_tmpTotal);
              final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress;
              final int _tmpCurrent_1;
              _tmpCurrent_1 = _cursor.getInt(_cursorIndexOfCurrent_1);
              final int _tmpTotal_1;
              _tmpTotal_1 = _cursor.getInt(_cursorIndexOfTotal_1);
              _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_tmpCurrent_1,_tmpTotal_1);
              final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress;
              final boolean _tmpCompleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCompleted);
              _tmpCompleted = _tmp_5 != 0;
              final boolean _tmpEverCompleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfEverCompleted);
              _tmpEverCompleted = _tmp_6 != 0;
              final Boolean _tmpFirstCompleted;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfFirstCompleted)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfFirstCompleted);
              }
              if (_tmp_7 == null) {
                _tmpFirstCompleted = null;
              } else {
                _tmpFirstCompleted = _tmp_7 != 0;
              }
              final float _tmpValue;
              _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
              final String _tmpSource;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null;
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
              }
              final Integer _tmpXpXBook;
              if (_cursor.isNull(_cursorIndexOfXpXBook)) {
                _tmpXpXBook = null;
              } else {
                _tmpXpXBook = _cursor.getInt(_cursorIndexOfXpXBook);
              }
              _tmpCurrentProgress = new CurrentProgressDatabaseEmbeddedEntity(_tmpCompleted,_tmpEverCompleted,_tmpFirstCompleted,_tmpValue,_tmpSource,_tmpXpXBook);
              final AudioDatabaseEmbeddedEntity _tmpAudio;
              if (_cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAudioError)) {
                _tmpAudio = null;
              } else {
                final Integer _tmpSeconds;
                if (_cursor.isNull(_cursorIndexOfSeconds)) {
                  _tmpSeconds = null;
                } else {
                  _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final String _tmpAudioError;
                if (_cursor.isNull(_cursorIndexOfAudioError)) {
                  _tmpAudioError = null;
                } else {
                  _tmpAudioError = _cursor.getString(_cursorIndexOfAudioError);
                }
                _tmpAudio = new AudioDatabaseEmbeddedEntity(_tmpSeconds,_tmpUrl,_tmpAudioError);
              }
              _tmpArticle = new ArticleDatabaseEntity(_tmpArticleId,_tmpPodcastId,_tmpFree,_tmpTitle,_tmpTitlePodcast,_tmpImagePodcast,_tmpCoverUrl,_tmpThumbs,_tmpCatchline,_tmpSummary,_tmpPurpose,_tmpReadProgress,_tmpAudioProgress,_tmpCurrentProgress,_tmpAudio,_tmpReadTime,_tmpFeedback,_tmpLibrary,_tmpComing,_tmpPublishState,_tmpSlug);
              final ArrayList<AuthorDatabaseEntity> _tmpAuthorsCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfArticleId);
              }
              // The same lookup as in the other relation reads guarantees a non-null author list
              // for every row.
              if (_tmpKey_2 != null) {
                _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey_2);
              } else {
                _tmpAuthorsCollection = new ArrayList<AuthorDatabaseEntity>();
              }
              final ArrayList<ChapterDatabaseEntity> _tmpChaptersCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfArticleId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfArticleId);
              }
              if (_tmpKey_3 != null) {
                _tmpChaptersCollection = _collectionChapters.get(_tmpKey_3);
              } else {
                _tmpChaptersCollection = new ArrayList<ChapterDatabaseEntity>();
              }
              _item = new ArticleWithRelations(_tmpArticle,_tmpAuthorsCollection,_tmpChaptersCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every article whose id is not in ids, keeping only the listed ones. With rows a, b and
  // c and ids [a], rows b and c are removed. This statement touches only the articles table.
  @Override
  public Object clear(final List<String> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable because its placeholder count depends on the list
        // size, and it is compiled afresh on each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM articles WHERE article_id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Same binding rule as getArticles. If ids contains a null, NOT IN against a list
        // containing NULL is never true in SQL, so no row is deleted.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The transaction is opened after compiling and binding, so only the delete itself runs
        // inside it.
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, so the method completes the same way whether zero
          // or many rows were removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills each list in _map with the authors linked to that article id through authors_articles.
  // It mutates the lists in place and returns nothing.
  private void __fetchRelationshipauthorsAsitJalbedexAppDataDatasourceDatabaseContentAuthorAuthorDatabaseEntity(
      final ArrayMap<String, ArrayList<AuthorDatabaseEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than the bind-parameter limit, RelationUtil splits the map into
    // smaller maps and calls this method back on each, keeping every single query within the
    // limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipauthorsAsitJalbedexAppDataDatasourceDatabaseContentAuthorAuthorDatabaseEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are selected in a fixed order (author_id, name, description, then the junction's
    // article_id), which is why the indices below are constants rather than looked up by name.
    _stringBuilder.append("SELECT `authors`.`author_id` AS `author_id`,`authors`.`name` AS `name`,`authors`.`description` AS `description`,_junction.`article_id` FROM `authors_articles` AS _junction INNER JOIN `authors` ON (_junction.`author_id` = `authors`.`author_id`) WHERE _junction.`article_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One bound argument per article id, in key-set order starting at 1.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Opens no transaction of its own. Every caller in this class invokes it while its own
    // transaction is open, so it sees the same data as the base query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.article_id
      final int _itemKeyIndex = 3;
      // Positions follow the SELECT list above: 0 to 2 are the author fields and 3 is the article
      // id they belong to.
      final int _cursorIndexOfAuthorId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDescription = 2;
      // Each joined row adds one author to its article's list. An author linked to two requested
      // articles is built twice, once for each list.
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<AuthorDatabaseEntity> _tmpRelation = _map.get(_tmpKey);
          // A row whose article id has no list in the map is skipped.
          if (_tmpRelation != null) {
            final AuthorDatabaseEntity _item_1;
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new AuthorDatabaseEntity(_tmpAuthorId,_tmpName,_tmpDescription);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the chapters whose parent_id equals that article id, chunking and
  // binding exactly as the author fetch does.
  private void __fetchRelationshipchaptersAsitJalbedexAppDataDatasourceDatabaseContentChapterChapterDatabaseEntity(
      final ArrayMap<String, ArrayList<ChapterDatabaseEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipchaptersAsitJalbedexAppDataDatasourceDatabaseContentChapterChapterDatabaseEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // parent_id is compared against the collected article ids. The query has no ORDER BY, so
    // chapters arrive in whatever order SQLite returns them, not necessarily by number.
    _stringBuilder.append("SELECT `chapter_id`,`parent_id`,`number`,`title`,`body` FROM `chapters` WHERE `parent_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is absent, the method returns and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT list: chapter_id, parent_id, number, title, body.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfParentId = 1;
      final int _cursorIndexOfNumber = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfBody = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A chapter with a NULL parent_id cannot belong to any list and is skipped.
        if (_tmpKey != null) {
          final ArrayList<ChapterDatabaseEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ChapterDatabaseEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            // The chapter is built from the row and appended to its parent article's list.
            _item_1 = new ChapterDatabaseEntity(_tmpId,_tmpParentId,_tmpNumber,_tmpTitle,_tmpBody);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Maps each listed constant to its exact name, for example DRAFT to "DRAFT". A constant not
  // listed throws IllegalArgumentException, and a null value makes the switch throw
  // NullPointerException.
  private String __EPublishState_enumToString(final EPublishState _value) {
    switch (_value) {
      case PUBLISHED: return "PUBLISHED";
      case READY_FOR_LIVE: return "READY_FOR_LIVE";
      case DRAFT: return "DRAFT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse mapping with exact, case-sensitive matching, so "draft" throws
  // IllegalArgumentException. A null string throws NullPointerException from the switch.
  private EPublishState __EPublishState_stringToEnum(final String _value) {
    switch (_value) {
      case "PUBLISHED": return EPublishState.PUBLISHED;
      case "READY_FOR_LIVE": return EPublishState.READY_FOR_LIVE;
      case "DRAFT": return EPublishState.DRAFT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Reports no converters for the database to supply; the FeedbackConverter field is created
  // directly with new instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

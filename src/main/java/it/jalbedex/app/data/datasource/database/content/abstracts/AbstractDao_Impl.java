/*
 * Stores abstracts and their authors, publishers, tags, categories, chapters, extras and experts
 * in a Room database, and reads them back as AbstractWithRelations. The constructor builds one
 * insertion adapter per table and one update adapter per partial-update type; each adapter pairs
 * an SQL statement with a bind method. The suspend methods run those adapters, or statements
 * compiled on the spot, through CoroutinesRoom.execute between a begin and an end of transaction.
 * A read selects abstract rows and decodes each by column name, then __withRelations runs one
 * query per relation through __fetch and groups the rows by abstract id. getAbstractsUpdates
 * instead returns a Flow that re-reads a narrow set of user-state columns whenever the abstracts
 * table changes.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.ThumbsEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.audio.AudioDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.category.CategoryDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDatabaseEntity;
import it.jalbedex.app.data.datasource.database.content.progress.AudioProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.progress.CurrentProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.progress.ReadProgressDatabaseEmbeddedEntity;
import it.jalbedex.app.data.datasource.database.content.tag.TagDatabaseEntity;
import it.jalbedex.app.data.datasource.database.converter.FeedbackConverter;
import it.jalbedex.app.entity.content.EPublishState;
import it.jalbedex.app.entity.feedback.Feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for abstracts and every row tied to them: authors, publisher, tags, categories,
 * chapters, extras and experts. Reads rebuild AbstractWithRelations from the abstract row and one
 * query per relation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AbstractDao_Impl implements AbstractDao {
  // The one database handle behind every adapter, query and transaction in this class. A method
  // that begins a transaction on it encloses every statement it runs before endTransaction.
  private final RoomDatabase __db;

  // Adapter for the full abstracts row: 36 bound columns, with the thumbs, audio and three
  // progress parts flattened into them. insertAbstract uses it for one entity and insertAbstracts
  // for an array.
  private final EntityInsertionAdapter<AbstractDatabaseEntity> __insertionAdapterOfAbstractDatabaseEntity;

  // From here on the insertion adapters come in pairs: one for a related table, one for its
  // junction table linking that table to abstracts. Chapters and extras are the exception, since
  // their rows carry the abstract id themselves in parent_id.
  private final EntityInsertionAdapter<AuthorDatabaseEntity> __insertionAdapterOfAuthorDatabaseEntity;

  private final EntityInsertionAdapter<AuthorAbstractCrossRef> __insertionAdapterOfAuthorAbstractCrossRef;

  private final EntityInsertionAdapter<PublisherDatabaseEntity> __insertionAdapterOfPublisherDatabaseEntity;

  private final EntityInsertionAdapter<PublisherAbstractCrossRef> __insertionAdapterOfPublisherAbstractCrossRef;

  private final EntityInsertionAdapter<TagDatabaseEntity> __insertionAdapterOfTagDatabaseEntity;

  private final EntityInsertionAdapter<TagAbstractCrossRef> __insertionAdapterOfTagAbstractCrossRef;

  private final EntityInsertionAdapter<CategoryDatabaseEntity> __insertionAdapterOfCategoryDatabaseEntity;

  private final EntityInsertionAdapter<CategoryAbstractCrossRef> __insertionAdapterOfCategoryAbstractCrossRef;

  private final EntityInsertionAdapter<ExpertDatabaseEntity> __insertionAdapterOfExpertDatabaseEntity;

  private final EntityInsertionAdapter<ExpertAbstractCrossRef> __insertionAdapterOfExpertAbstractCrossRef;

  // Chapters have no junction adapter: the parent_id column ties each chapter row to its abstract,
  // and __withRelations groups by that column.
  private final EntityInsertionAdapter<ChapterDatabaseEntity> __insertionAdapterOfChapterDatabaseEntity;

  private final EntityInsertionAdapter<ExtraDatabaseEntity> __insertionAdapterOfExtraDatabaseEntity;

  // Each update adapter writes a subset of the abstracts columns for the row picked by
  // abstract_id. Columns outside the subset keep their stored values.
  private final EntityDeletionOrUpdateAdapter<AbstractPartialDatabaseUpdate> __updateAdapterOfAbstractPartialDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractDetailPreviewPartialDatabaseUpdate> __updateAdapterOfAbstractDetailPreviewPartialDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractReadProgressDatabaseUpdate> __updateAdapterOfAbstractReadProgressDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractAudioProgressDatabaseUpdate> __updateAdapterOfAbstractAudioProgressDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractLibraryDatabaseUpdate> __updateAdapterOfAbstractLibraryDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractLikeDatabaseUpdate> __updateAdapterOfAbstractLikeDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<AbstractNoteDatabaseUpdate> __updateAdapterOfAbstractNoteDatabaseUpdate;

  // One converter instance serves the insert and update binds and both readers. The like column is
  // therefore written and parsed by the same object.
  private final FeedbackConverter __feedbackConverter = new FeedbackConverter();

  // Builds every adapter once. Each adapter keeps __db and is reused for all later calls, so the
  // SQL text is not rebuilt for each insert or update.
  public AbstractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds columns in the order that createQuery lists them: 1–18 are plain columns, 19–23
    // thumbs, 24–26 audio, and 27–36 progress. Adding or moving a column means renumbering every
    // bind below it.
    this.__insertionAdapterOfAbstractDatabaseEntity = new EntityInsertionAdapter<AbstractDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE drops a stored row with the same id and writes this one whole.
        return "INSERT OR REPLACE INTO `abstracts` (`abstract_id`,`free`,`published_at`,`publish_state`,`title`,`subtitle`,`catchline`,`cover_url`,`summary`,`purpose`,`pages`,`year`,`isbn`,`store_url`,`library`,`read_time`,`like`,`note`,`smallThumb`,`listThumb`,`largeThumb`,`carouselThumb`,`detailThumb`,`audio_seconds`,`audio_url`,`audio_error`,`current_read_progress`,`total_read_progress`,`current_audio_progress`,`total_audio_progress`,`completed`,`ever_completed`,`first_completed`,`current_progress_value`,`current_progress_source`,`xp_x_book`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractDatabaseEntity value) {
        // A null string binds SQL NULL, not an empty string, so the readers' isNull checks see the
        // field as absent.
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, and
        // getLibraryAbstracts matches library = 1.
        stmt.bindLong(2, value.getFree() ? 1 : 0);
        if (value.getPublishedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublishedAt());
        }
        // There is no null branch here because the converter switches on the value. A null publish
        // state throws a NullPointerException before the insert runs, so every entity must carry
        // one.
        stmt.bindString(4, __EPublishState_enumToString(value.getPublishState()));
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getCatchline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCatchline());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverUrl());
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
        // pages is a boxed number. Null binds NULL; any other value is unboxed into a long, and
        // the reader turns it back into a Long.
        if (value.getPages() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPages());
        }
        if (value.getYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getYear());
        }
        if (value.getIsbn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIsbn());
        }
        if (value.getStoreUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStoreUrl());
        }
        stmt.bindLong(15, value.getLibrary() ? 1 : 0);
        if (value.getReadTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getReadTime());
        }
        // The converter may map a Feedback to null, which is stored as NULL. It is called a second
        // time to get the string that is bound.
        if (__feedbackConverter.feedbackToString(value.getLike()) == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, __feedbackConverter.feedbackToString(value.getLike()));
        }
        if (value.getNote() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNote());
        }
        // A null thumbs object is written as five NULL columns, and reads back as null.
        final ThumbsEmbeddedEntity _tmpThumbs = value.getThumbs();
        // The thumbs part is optional. When it is present, each of its five fields binds
        // separately, so one thumb can be NULL while the others hold URLs.
        if (_tmpThumbs != null) {
          if (_tmpThumbs.getSmallThumb() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpThumbs.getSmallThumb());
          }
          if (_tmpThumbs.getListThumb() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpThumbs.getListThumb());
          }
          if (_tmpThumbs.getLargeThumb() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpThumbs.getLargeThumb());
          }
          if (_tmpThumbs.getCarouselThumb() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpThumbs.getCarouselThumb());
          }
          if (_tmpThumbs.getDetailThumb() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpThumbs.getDetailThumb());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Audio is flattened like the thumbs. A missing audio part writes NULL into all three
        // audio columns. An audio part whose three fields are all null also writes three NULLs,
        // and it reads back as no audio part at all.
        final AudioDatabaseEmbeddedEntity _tmpAudio = value.getAudio();
        if (_tmpAudio != null) {
          if (_tmpAudio.getSeconds() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpAudio.getSeconds());
          }
          if (_tmpAudio.getUrl() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAudio.getUrl());
          }
          if (_tmpAudio.getAudioError() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAudio.getAudioError());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The three progress parts are dereferenced without a null check. An entity must always
        // carry them, or bind throws a NullPointerException and the surrounding transaction rolls
        // back.
        final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress = value.getReadProgress();
        stmt.bindLong(27, _tmpReadProgress.getCurrent());
        stmt.bindLong(28, _tmpReadProgress.getTotal());
        final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress = value.getAudioProgress();
        stmt.bindLong(29, _tmpAudioProgress.getCurrent());
        stmt.bindLong(30, _tmpAudioProgress.getTotal());
        final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress = value.getCurrentProgress();
        stmt.bindLong(31, _tmpCurrentProgress.getCompleted() ? 1 : 0);
        stmt.bindLong(32, _tmpCurrentProgress.getEverCompleted() ? 1 : 0);
        // first_completed has three states: NULL for null, 1 for true, 0 for false. The readers
        // keep the three states by returning a boxed Boolean.
        if (_tmpCurrentProgress.getFirstCompleted() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmpCurrentProgress.getFirstCompleted() ? 1 : 0);
        }
        // The progress value is bound as a double here and read back with getFloat.
        stmt.bindDouble(34, _tmpCurrentProgress.getValue());
        if (_tmpCurrentProgress.getSource() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmpCurrentProgress.getSource());
        }
        if (_tmpCurrentProgress.getXpXBook() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmpCurrentProgress.getXpXBook());
        }
      }
    };
    // Like every table in this class, authors are written with INSERT OR REPLACE. A row that
    // conflicts on a key is replaced rather than failing the whole transaction.
    this.__insertionAdapterOfAuthorDatabaseEntity = new EntityInsertionAdapter<AuthorDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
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
    // Junction row linking one abstract to one author. Both ids bind as strings, or NULL when
    // null.
    this.__insertionAdapterOfAuthorAbstractCrossRef = new EntityInsertionAdapter<AuthorAbstractCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `authors_abstracts` (`abstract_id`,`author_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthorAbstractCrossRef value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
      }
    };
    // Publishers are stored as a list per abstract, although the reader keeps only the first
    // linked one.
    this.__insertionAdapterOfPublisherDatabaseEntity = new EntityInsertionAdapter<PublisherDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `publishers` (`publisher_id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublisherDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // Junction for publishers. __withRelations joins it back to publishers on publisher_id.
    this.__insertionAdapterOfPublisherAbstractCrossRef = new EntityInsertionAdapter<PublisherAbstractCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `publishers_abstracts` (`abstract_id`,`publisher_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PublisherAbstractCrossRef value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getPublisherId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublisherId());
        }
      }
    };
    // Tags hold only an id and a name. Their junction follows below.
    this.__insertionAdapterOfTagDatabaseEntity = new EntityInsertionAdapter<TagDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tags` (`tag_id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TagDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfTagAbstractCrossRef = new EntityInsertionAdapter<TagAbstractCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tags_abstracts` (`abstract_id`,`tag_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TagAbstractCrossRef value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
      }
    };
    // Categories carry a light image and a dark image column. Each binds NULL on its own when
    // absent.
    this.__insertionAdapterOfCategoryDatabaseEntity = new EntityInsertionAdapter<CategoryDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories` (`category_id`,`name`,`image`,`image_dark`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getImageDark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageDark());
        }
      }
    };
    this.__insertionAdapterOfCategoryAbstractCrossRef = new EntityInsertionAdapter<CategoryAbstractCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories_abstracts` (`abstract_id`,`category_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryAbstractCrossRef value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
      }
    };
    // Expert rows keep first and last name apart, plus a description and an image, all nullable.
    this.__insertionAdapterOfExpertDatabaseEntity = new EntityInsertionAdapter<ExpertDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `experts` (`expert_id`,`first_name`,`last_name`,`description`,`image`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExpertDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
      }
    };
    // Junction for experts. The reader joins it to experts on expert_id.
    this.__insertionAdapterOfExpertAbstractCrossRef = new EntityInsertionAdapter<ExpertAbstractCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `experts_abstracts` (`abstract_id`,`expert_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExpertAbstractCrossRef value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getExpertId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExpertId());
        }
      }
    };
    // Chapters are written with their parent_id, which must equal the owning abstract's id for
    // __withRelations to find them.
    this.__insertionAdapterOfChapterDatabaseEntity = new EntityInsertionAdapter<ChapterDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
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
        // The chapter number is a primitive, so it always binds as a value and is never NULL.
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
    // qty is the only numeric extras column and may be NULL. The other extras columns are strings.
    this.__insertionAdapterOfExtraDatabaseEntity = new EntityInsertionAdapter<ExtraDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `extras` (`extra_id`,`parent_id`,`type`,`checkout_url`,`qty`,`detailsValue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExtraDatabaseEntity value) {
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getCheckoutUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCheckoutUrl());
        }
        if (value.getQty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getQty());
        }
        if (value.getDetailsValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailsValue());
        }
      }
    };
    // This update has 12 parameters. Position 1 rewrites abstract_id with the same id that is
    // bound again at 12 for the WHERE, so the key does not change. The total read and total audio
    // columns are not in the SET list and keep their stored values.
    this.__updateAdapterOfAbstractPartialDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractPartialDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // Writes the list fields of an abstract and leaves its detail columns as stored.
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`free` = ?,`library` = ?,`current_read_progress` = ?,`xp_x_book` = ?,`current_audio_progress` = ?,`completed` = ?,`ever_completed` = ?,`first_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractPartialDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        stmt.bindLong(2, value.getFree() ? 1 : 0);
        stmt.bindLong(3, value.getLibrary() ? 1 : 0);
        // getRead fills current_read_progress and getAudio fills current_audio_progress. Both are
        // primitives and are never bound as NULL.
        stmt.bindLong(4, value.getRead());
        if (value.getXpXBook() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getXpXBook());
        }
        stmt.bindLong(6, value.getAudio());
        stmt.bindLong(7, value.getCompleted() ? 1 : 0);
        stmt.bindLong(8, value.getEverCompleted() ? 1 : 0);
        if (value.getFirstCompleted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFirstCompleted() ? 1 : 0);
        }
        stmt.bindDouble(10, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSource());
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAbstractId());
        }
      }
    };
    // Variant that also writes note and like, 14 parameters in all. When no stored row has the id,
    // nothing changes and no error is raised. OR ABORT matters only on a constraint conflict.
    this.__updateAdapterOfAbstractDetailPreviewPartialDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractDetailPreviewPartialDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`note` = ?,`like` = ?,`library` = ?,`free` = ?,`current_read_progress` = ?,`current_audio_progress` = ?,`xp_x_book` = ?,`completed` = ?,`ever_completed` = ?,`first_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractDetailPreviewPartialDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote());
        }
        // The like value goes through the same converter as on insert, so a Feedback that converts
        // to null clears the stored like.
        if (__feedbackConverter.feedbackToString(value.getLike()) == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __feedbackConverter.feedbackToString(value.getLike()));
        }
        stmt.bindLong(4, value.getLibrary() ? 1 : 0);
        stmt.bindLong(5, value.getFree() ? 1 : 0);
        stmt.bindLong(6, value.getRead());
        stmt.bindLong(7, value.getAudio());
        if (value.getXpXBook() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getXpXBook());
        }
        stmt.bindLong(9, value.getCompleted() ? 1 : 0);
        stmt.bindLong(10, value.getEverCompleted() ? 1 : 0);
        if (value.getFirstCompleted() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFirstCompleted() ? 1 : 0);
        }
        stmt.bindDouble(12, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSource());
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAbstractId());
        }
      }
    };
    // Writes current read progress and the completion columns only. The audio progress and both
    // totals keep their stored values.
    this.__updateAdapterOfAbstractReadProgressDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractReadProgressDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`current_read_progress` = ?,`xp_x_book` = ?,`completed` = ?,`ever_completed` = ?,`first_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractReadProgressDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        stmt.bindLong(2, value.getCurrent());
        if (value.getXpXBook() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getXpXBook());
        }
        stmt.bindLong(4, value.getCompleted() ? 1 : 0);
        stmt.bindLong(5, value.getEverCompleted() ? 1 : 0);
        if (value.getFirstCompleted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFirstCompleted() ? 1 : 0);
        }
        stmt.bindDouble(7, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAbstractId());
        }
      }
    };
    // Mirror of the read-progress update for current_audio_progress. The read progress and both
    // totals stay untouched.
    this.__updateAdapterOfAbstractAudioProgressDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractAudioProgressDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`current_audio_progress` = ?,`xp_x_book` = ?,`completed` = ?,`ever_completed` = ?,`first_completed` = ?,`current_progress_value` = ?,`current_progress_source` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractAudioProgressDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        stmt.bindLong(2, value.getCurrent());
        if (value.getXpXBook() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getXpXBook());
        }
        stmt.bindLong(4, value.getCompleted() ? 1 : 0);
        stmt.bindLong(5, value.getEverCompleted() ? 1 : 0);
        if (value.getFirstCompleted() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFirstCompleted() ? 1 : 0);
        }
        stmt.bindDouble(7, value.getValue());
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAbstractId());
        }
      }
    };
    // Flips the library flag of one abstract and leaves every other column as stored.
    this.__updateAdapterOfAbstractLibraryDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractLibraryDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`library` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractLibraryDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        stmt.bindLong(2, value.getLibrary() ? 1 : 0);
        if (value.getAbstractId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbstractId());
        }
      }
    };
    // Sets or clears the like of one abstract. A Feedback that the converter maps to null stores
    // NULL.
    this.__updateAdapterOfAbstractLikeDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractLikeDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`like` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractLikeDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (__feedbackConverter.feedbackToString(value.getLike()) == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __feedbackConverter.feedbackToString(value.getLike()));
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbstractId());
        }
      }
    };
    // Sets the note of one abstract. A null note stores NULL and clears the previous text.
    this.__updateAdapterOfAbstractNoteDatabaseUpdate = new EntityDeletionOrUpdateAdapter<AbstractNoteDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `abstracts` SET `abstract_id` = ?,`note` = ? WHERE `abstract_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbstractNoteDatabaseUpdate value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNote());
        }
        if (value.getAbstractId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAbstractId());
        }
      }
    };
  }

  // The abstract and all its related rows commit or roll back together.
  @Override
  public Object insertAbstract(final AbstractDatabaseEntity abstractEntity, final List<AuthorDatabaseEntity> authors,
      final List<AuthorAbstractCrossRef> authorsCrossRefs, final List<PublisherDatabaseEntity> publisher,
      final List<PublisherAbstractCrossRef> publishersCrossRefs, final List<TagDatabaseEntity> tags,
      final List<TagAbstractCrossRef> tagsCrossRefs, final List<CategoryDatabaseEntity> categories,
      final List<CategoryAbstractCrossRef> categoriesCrossRefs, final List<ChapterDatabaseEntity> chapters,
      final List<ExtraDatabaseEntity> extras, final List<ExpertDatabaseEntity> experts,
      final List<ExpertAbstractCrossRef> expertsCrossRefs,
      final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom for a transactional run. The explicit begin and end
    // inside the callable make the transaction that the writes share.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any insert throws, setTransactionSuccessful is never reached. The endTransaction in
        // the finally then rolls back every row written so far, the abstract included.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbstractDatabaseEntity.insert(abstractEntity);
          // The list form inserts each element in turn with the same compiled statement. An empty
          // list writes nothing.
          __insertionAdapterOfAuthorDatabaseEntity.insert(authors);
          __insertionAdapterOfAuthorAbstractCrossRef.insert(authorsCrossRefs);
          __insertionAdapterOfPublisherDatabaseEntity.insert(publisher);
          __insertionAdapterOfPublisherAbstractCrossRef.insert(publishersCrossRefs);
          __insertionAdapterOfTagDatabaseEntity.insert(tags);
          __insertionAdapterOfTagAbstractCrossRef.insert(tagsCrossRefs);
          __insertionAdapterOfCategoryDatabaseEntity.insert(categories);
          __insertionAdapterOfCategoryAbstractCrossRef.insert(categoriesCrossRefs);
          __insertionAdapterOfChapterDatabaseEntity.insert(chapters);
          __insertionAdapterOfExtraDatabaseEntity.insert(extras);
          __insertionAdapterOfExpertDatabaseEntity.insert(experts);
          __insertionAdapterOfExpertAbstractCrossRef.insert(expertsCrossRefs);
          // This call must come after the last insert and before endTransaction. Without it,
          // endTransaction discards all the writes.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the related rows alone and leaves the abstract row as stored.
  @Override
  public Object insertCrossRefs(final List<AuthorDatabaseEntity> authors,
      final List<AuthorAbstractCrossRef> authorsCrossRefs, final List<PublisherDatabaseEntity> publisher,
      final List<PublisherAbstractCrossRef> publishersCrossRefs, final List<TagDatabaseEntity> tags,
      final List<TagAbstractCrossRef> tagsCrossRefs, final List<CategoryDatabaseEntity> categories,
      final List<CategoryAbstractCrossRef> categoriesCrossRefs, final List<ChapterDatabaseEntity> chapters,
      final List<ExtraDatabaseEntity> extras, final List<ExpertDatabaseEntity> experts,
      final List<ExpertAbstractCrossRef> expertsCrossRefs,
      final Continuation<? super Unit> $completion) {
    // Same sequence as insertAbstract without the abstract row. Paired with the delete*Abstracts
    // methods, it can replace the links of an abstract that is already stored.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuthorDatabaseEntity.insert(authors);
          __insertionAdapterOfAuthorAbstractCrossRef.insert(authorsCrossRefs);
          __insertionAdapterOfPublisherDatabaseEntity.insert(publisher);
          __insertionAdapterOfPublisherAbstractCrossRef.insert(publishersCrossRefs);
          __insertionAdapterOfTagDatabaseEntity.insert(tags);
          __insertionAdapterOfTagAbstractCrossRef.insert(tagsCrossRefs);
          __insertionAdapterOfCategoryDatabaseEntity.insert(categories);
          __insertionAdapterOfCategoryAbstractCrossRef.insert(categoriesCrossRefs);
          __insertionAdapterOfChapterDatabaseEntity.insert(chapters);
          __insertionAdapterOfExtraDatabaseEntity.insert(extras);
          __insertionAdapterOfExpertDatabaseEntity.insert(experts);
          __insertionAdapterOfExpertAbstractCrossRef.insert(expertsCrossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAuthorsAbstracts(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes only the author links of this abstract. The authors rows themselves stay, as
        // other abstracts may link to them.
        final String _sql = "DELETE FROM authors_abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null id binds NULL, and "abstract_id = NULL" is never true in SQL, so the delete then
        // removes no row.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        // The statement is compiled before the transaction begins and runs inside it. Any failure
        // rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePublishersAbstracts(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes the publisher links of one abstract and keeps the publishers rows.
        final String _sql = "DELETE FROM publishers_abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCategoriesAbstracts(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes the category links of one abstract and keeps the categories rows.
        final String _sql = "DELETE FROM categories_abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTagsAbstracts(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes the tag links of one abstract and keeps the tags rows.
        final String _sql = "DELETE FROM tags_abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExpertsAbstracts(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes the expert links of one abstract and keeps the experts rows.
        final String _sql = "DELETE FROM experts_abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes abstracts rows only, each replacing a stored row on a key conflict. The related tables
  // are untouched, so links written earlier stay in place.
  @Override
  public Object insertAbstracts(final AbstractDatabaseEntity[] abstracts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbstractDatabaseEntity.insert(abstracts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple runs the UPDATE once per element and sums the rows changed. The sum is
  // discarded here, so ids with no stored row pass silently.
  @Override
  public Object updateAbstract(final AbstractPartialDatabaseUpdate[] update,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractPartialDatabaseUpdate.handleMultiple(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overload picked by the array type. This one also writes note and like; the other leaves them
  // as stored.
  @Override
  public Object updateAbstract(final AbstractDetailPreviewPartialDatabaseUpdate[] update,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractDetailPreviewPartialDatabaseUpdate.handleMultiple(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handle updates a single object. An id with no stored row changes zero rows and raises no
  // error.
  @Override
  public Object updateReadProgress(final AbstractReadProgressDatabaseUpdate readProgressUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractReadProgressDatabaseUpdate.handle(readProgressUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same pattern as updateReadProgress, applied to the audio side.
  @Override
  public Object updateAudioProgress(final AbstractAudioProgressDatabaseUpdate audioProgressUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractAudioProgressDatabaseUpdate.handle(audioProgressUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form: each element updates the library flag of its own abstract inside one transaction.
  @Override
  public Object updateLibrary(final AbstractLibraryDatabaseUpdate[] libraryDatabaseUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractLibraryDatabaseUpdate.handleMultiple(libraryDatabaseUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A single like update, committed on its own transaction.
  @Override
  public Object updateLike(final AbstractLikeDatabaseUpdate likeUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractLikeDatabaseUpdate.handle(likeUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A single note update, committed on its own transaction.
  @Override
  public Object updateNote(final AbstractNoteDatabaseUpdate noteUpdate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAbstractNoteDatabaseUpdate.handle(noteUpdate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Null when no abstract has this id.
  @Override
  public Object getAbstractDetail(final String id, final Continuation<? super AbstractWithRelations> $completion) {
    // SELECT * suits the converter, which finds every column by name. The order of columns in the
    // table does not matter here.
    final String _sql = "SELECT * FROM abstracts WHERE abstract_id = ?";
    // acquire hands out a pooled query with one argument slot. The release in the finally below
    // returns it, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AbstractWithRelations>() {
      @Override
      public AbstractWithRelations call() throws Exception {
        // The abstract rows and their relations are read in one transaction, so no write lands
        // between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getCount sizes the list ahead of time. For a lookup by id it is 0 or 1 rows.
            final List<AbstractDatabaseEntity> _abstracts = new ArrayList<AbstractDatabaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _abstracts.add(__entityCursorConverter_AbstractDatabaseEntity(_cursor));
            }
            // Worked case, id not stored: the cursor is empty, so _abstracts is empty.
            // __withRelations then runs no relation query and returns an empty list, and the
            // method returns null.
            final List<AbstractWithRelations> _result = __withRelations(_abstracts);
            __db.setTransactionSuccessful();
            return _result.isEmpty() ? null : _result.get(0);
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

  // The abstracts flagged as in the library.
  @Override
  public Object getLibraryAbstracts(final Continuation<? super List<AbstractWithRelations>> $completion) {
    // Only rows storing exactly 1 match. Inserts and updates here write 1 for true, so every
    // library abstract written through this class is found.
    final String _sql = "SELECT * FROM abstracts WHERE library = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbstractWithRelations>>() {
      @Override
      public List<AbstractWithRelations> call() throws Exception {
        // The abstract rows and their relations are read in one transaction, so no write lands
        // between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<AbstractDatabaseEntity> _abstracts = new ArrayList<AbstractDatabaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _abstracts.add(__entityCursorConverter_AbstractDatabaseEntity(_cursor));
            }
            // Relations are loaded for all library abstracts at once, one query per relation, not
            // one per abstract.
            final List<AbstractWithRelations> _result = __withRelations(_abstracts);
            __db.setTransactionSuccessful();
            // An empty library gives an empty list, not null.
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

  // One item per stored abstract among ids; missing ids are skipped.
  @Override
  public Object getAbstractsDetails(final List<String> ids, final Continuation<? super List<AbstractWithRelations>> $completion) {
    // One placeholder per id: three ids give "... IN (?,?,?)" with three arguments. An empty list
    // gives "IN ()", which matches nothing, so the result is empty.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM abstracts WHERE abstract_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Each id binds in list order from slot 1. A null id binds NULL and matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbstractWithRelations>>() {
      @Override
      public List<AbstractWithRelations> call() throws Exception {
        // The abstract rows and their relations are read in one transaction, so no write lands
        // between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Results follow the order in which the query returns rows, not the order of ids. A
            // duplicated id still yields its row once.
            final List<AbstractDatabaseEntity> _abstracts = new ArrayList<AbstractDatabaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _abstracts.add(__entityCursorConverter_AbstractDatabaseEntity(_cursor));
            }
            final List<AbstractWithRelations> _result = __withRelations(_abstracts);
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

  // One item per stored abstract among ids; missing ids are skipped.
  @Override
  public Object getAbstracts(final List<String> ids, final Continuation<? super List<AbstractWithRelations>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM abstracts WHERE abstract_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, so both come from the same _inputSize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbstractWithRelations>>() {
      @Override
      public List<AbstractWithRelations> call() throws Exception {
        // The abstract rows and their relations are read in one transaction, so no write lands
        // between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<AbstractDatabaseEntity> _abstracts = new ArrayList<AbstractDatabaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _abstracts.add(__entityCursorConverter_AbstractDatabaseEntity(_cursor));
            }
            // Same reconstruction as getAbstractsDetails: the abstract rows are decoded by name,
            // then relations are attached by id.
            final List<AbstractWithRelations> _result = __withRelations(_abstracts);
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

  @Override
  public Flow<List<AbstractDatabaseUpdate>> getAbstractsUpdates() {
    // like is quoted because LIKE is an SQL keyword. The projection holds only what
    // AbstractDatabaseUpdate needs: id, note, like, library, both progress pairs and the
    // completion columns.
    final String _sql = "SELECT abstract_id, note, `like`, library, current_read_progress, total_read_progress, current_audio_progress, total_audio_progress, completed, ever_completed, first_completed, current_progress_value, current_progress_source, xp_x_book FROM abstracts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query again each time the abstracts table changes and emits the whole list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"abstracts"}, new Callable<List<AbstractDatabaseUpdate>>() {
      @Override
      public List<AbstractDatabaseUpdate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AbstractDatabaseUpdate> _result = new ArrayList<AbstractDatabaseUpdate>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // These reads use fixed positions 0–13 that match the SELECT list. For example, 4 and
            // 5 are the current and total read progress. A change to the projection must keep
            // these indexes in step.
            final String _tmpAbstractId = _cursor.isNull(0) ? null : _cursor.getString(0);
            final String _tmpNote = _cursor.isNull(1) ? null : _cursor.getString(1);
            // A row stored without feedback reads as Empty: the update always carries one.
            final Feedback _tmpLike = _cursor.isNull(2) ? Feedback.Empty.INSTANCE : __feedbackConverter.fromString(_cursor.getString(2));
            // As elsewhere, any nonzero library value reads as true.
            final boolean _tmpLibrary = _cursor.getInt(3) != 0;
            final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_cursor.getInt(4), _cursor.getInt(5));
            final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_cursor.getInt(6), _cursor.getInt(7));
            // The completion part is read by column name through the shared helper. This works
            // because the projection names each of those six columns.
            final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress = __currentProgress(_cursor);
            _result.add(new AbstractDatabaseUpdate(_tmpAbstractId, _tmpNote, _tmpLike, _tmpLibrary, _tmpReadProgress, _tmpAudioProgress, _tmpCurrentProgress));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is finalized. The flow re-runs the
        // query on every table change, so it cannot be released after the first run.
        _statement.release();
      }
    });
  }

  // Keeps only the listed abstracts; an empty list deletes every one.
  @Override
  public Object clear(final List<String> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built inside the callable because the placeholder count depends on
        // ids.size(). Example: ["a","b"] gives "NOT IN (?,?)", which deletes every abstract except
        // a and b.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM abstracts WHERE abstract_id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null among ids binds NULL. NOT IN over a list holding NULL is never true in SQL, so no
        // row is deleted at all.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAbstract(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement names only the abstracts table. Links and chapters carrying the same id
        // are not part of it.
        final String _sql = "DELETE FROM abstracts WHERE abstract_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up every column by name and throws if one is missing. The cursor must therefore come
  // from a query that selects all the abstracts columns, as SELECT * does.
  private AbstractDatabaseEntity __entityCursorConverter_AbstractDatabaseEntity(final Cursor _cursor) {
    final String _tmpAbstractId = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id"));
    final boolean _tmpFree = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "free")) != 0;
    final String _tmpPublishedAt = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "published_at"));
    // publish_state is read without a null check. The enum converter throws on a NULL or an
    // unrecognized value.
    final EPublishState _tmpPublishState = __EPublishState_stringToEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "publish_state")));
    final String _tmpTitle = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
    final String _tmpSubtitle = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle"));
    final String _tmpCatchline = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "catchline"));
    final String _tmpCoverUrl = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url"));
    // The five thumb indexes are looked up first, because the null test and the constructor below
    // both use them.
    final int _cursorIndexOfSmallThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "smallThumb");
    final int _cursorIndexOfListThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "listThumb");
    final int _cursorIndexOfLargeThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "largeThumb");
    final int _cursorIndexOfCarouselThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselThumb");
    final int _cursorIndexOfDetailThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "detailThumb");
    final ThumbsEmbeddedEntity _tmpThumbs;
    // Five NULL thumb columns read back as no thumbs object at all.
    if (_cursor.isNull(_cursorIndexOfSmallThumb) && _cursor.isNull(_cursorIndexOfListThumb) && _cursor.isNull(_cursorIndexOfLargeThumb) && _cursor.isNull(_cursorIndexOfCarouselThumb) && _cursor.isNull(_cursorIndexOfDetailThumb)) {
      _tmpThumbs = null;
    } else {
      // When any thumb is set, the object is built with the rest null. For example, a small thumb
      // alone gives ThumbsEmbeddedEntity(small, null, null, null, null).
      _tmpThumbs = new ThumbsEmbeddedEntity(__string(_cursor, _cursorIndexOfSmallThumb), __string(_cursor, _cursorIndexOfListThumb), __string(_cursor, _cursorIndexOfLargeThumb), __string(_cursor, _cursorIndexOfCarouselThumb), __string(_cursor, _cursorIndexOfDetailThumb));
    }
    final String _tmpSummary = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "summary"));
    final String _tmpPurpose = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "purpose"));
    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_seconds");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
    final int _cursorIndexOfAudioError = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_error");
    final AudioDatabaseEmbeddedEntity _tmpAudio;
    // The audio part is null only when all three audio columns are NULL. One non-null column is
    // enough to build it.
    if (_cursor.isNull(_cursorIndexOfSeconds) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfAudioError)) {
      _tmpAudio = null;
    } else {
      // audio_seconds keeps NULL as a null Integer rather than 0.
      _tmpAudio = new AudioDatabaseEmbeddedEntity(_cursor.isNull(_cursorIndexOfSeconds) ? null : _cursor.getInt(_cursorIndexOfSeconds), __string(_cursor, _cursorIndexOfUrl), __string(_cursor, _cursorIndexOfAudioError));
    }
    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
    // pages and read_time come back as Long. A NULL column yields null, not zero.
    final Long _tmpPages = _cursor.isNull(_cursorIndexOfPages) ? null : _cursor.getLong(_cursorIndexOfPages);
    final String _tmpYear = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "year"));
    final String _tmpIsbn = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "isbn"));
    final String _tmpStoreUrl = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "store_url"));
    final boolean _tmpLibrary = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "library")) != 0;
    // Each progress pair is built from its current and total columns. Totals are written only by
    // full inserts, since every partial update leaves them out.
    final ReadProgressDatabaseEmbeddedEntity _tmpReadProgress = new ReadProgressDatabaseEmbeddedEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "current_read_progress")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "total_read_progress")));
    final AudioProgressDatabaseEmbeddedEntity _tmpAudioProgress = new AudioProgressDatabaseEmbeddedEntity(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "current_audio_progress")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "total_audio_progress")));
    final CurrentProgressDatabaseEmbeddedEntity _tmpCurrentProgress = __currentProgress(_cursor);
    final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
    final Long _tmpReadTime = _cursor.isNull(_cursorIndexOfReadTime) ? null : _cursor.getLong(_cursorIndexOfReadTime);
    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
    // Here a NULL like stays null. getAbstractsUpdates instead substitutes Feedback.Empty.
    final Feedback _tmpLike = _cursor.isNull(_cursorIndexOfLike) ? null : __feedbackConverter.fromString(_cursor.getString(_cursorIndexOfLike));
    final String _tmpNote = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "note"));
    // The constructor order differs from the table's column order: thumbs follow cover_url and
    // audio follows purpose. Match arguments by name, not by column position.
    return new AbstractDatabaseEntity(_tmpAbstractId,_tmpFree,_tmpPublishedAt,_tmpPublishState,_tmpTitle,_tmpSubtitle,_tmpCatchline,_tmpCoverUrl,_tmpThumbs,_tmpSummary,_tmpPurpose,_tmpAudio,_tmpPages,_tmpYear,_tmpIsbn,_tmpStoreUrl,_tmpLibrary,_tmpReadProgress,_tmpAudioProgress,_tmpCurrentProgress,_tmpReadTime,_tmpLike,_tmpNote);
  }

  // Reads the completion columns by name: a migrated table holds them in another order than a
  // new one.
  private CurrentProgressDatabaseEmbeddedEntity __currentProgress(final Cursor _cursor) {
    // Both readers call this helper, so the completion part is decoded the same way for full rows
    // and for update rows.
    final boolean _tmpCompleted = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "completed")) != 0;
    final boolean _tmpEverCompleted = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ever_completed")) != 0;
    final int _cursorIndexOfFirstCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "first_completed");
    // A NULL first_completed gives null. Any stored number gives true unless it is 0.
    final Boolean _tmpFirstCompleted = _cursor.isNull(_cursorIndexOfFirstCompleted) ? null : _cursor.getInt(_cursorIndexOfFirstCompleted) != 0;
    final float _tmpValue = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_value"));
    final String _tmpSource = __string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "current_progress_source"));
    final int _cursorIndexOfXpXBook = CursorUtil.getColumnIndexOrThrow(_cursor, "xp_x_book");
    // A NULL xp_x_book stays null. Otherwise the value is read as an int.
    final Integer _tmpXpXBook = _cursor.isNull(_cursorIndexOfXpXBook) ? null : _cursor.getInt(_cursorIndexOfXpXBook);
    return new CurrentProgressDatabaseEmbeddedEntity(_tmpCompleted,_tmpEverCompleted,_tmpFirstCompleted,_tmpValue,_tmpSource,_tmpXpXBook);
  }

  // Returns null for a NULL column, so every nullable string in this class is decoded by the same
  // test.
  private static String __string(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Joins each abstract with its relations; each relation is one query over all the ids.
  private List<AbstractWithRelations> __withRelations(final List<AbstractDatabaseEntity> _abstracts) {
    // The ids keep the order of _abstracts. Every relation map below is keyed by these ids.
    final List<String> _ids = new ArrayList<String>(_abstracts.size());
    for (AbstractDatabaseEntity _item : _abstracts) {
      _ids.add(_item.getAbstractId());
    }
    // keyIndex 3 points at the junction's abstract_id, the fourth selected column. The reader
    // takes the author fields from positions 0–2.
    final ArrayMap<String, ArrayList<AuthorDatabaseEntity>> _authors = __fetch(_ids, "SELECT `authors`.`author_id`,`authors`.`name`,`authors`.`description`,_junction.`abstract_id` FROM `authors_abstracts` AS _junction INNER JOIN `authors` ON (_junction.`author_id` = `authors`.`author_id`) WHERE _junction.`abstract_id` IN (", 3,
        (c) -> new AuthorDatabaseEntity(__string(c, 0), __string(c, 1), __string(c, 2)));
    // Publishers use keyIndex 2, the abstract_id after the id and name columns.
    final ArrayMap<String, ArrayList<PublisherDatabaseEntity>> _publishers = __fetch(_ids, "SELECT `publishers`.`publisher_id`,`publishers`.`name`,_junction.`abstract_id` FROM `publishers_abstracts` AS _junction INNER JOIN `publishers` ON (_junction.`publisher_id` = `publishers`.`publisher_id`) WHERE _junction.`abstract_id` IN (", 2,
        (c) -> new PublisherDatabaseEntity(__string(c, 0), __string(c, 1)));
    // Categories use keyIndex 4, after id, name, image and image_dark.
    final ArrayMap<String, ArrayList<CategoryDatabaseEntity>> _categories = __fetch(_ids, "SELECT `categories`.`category_id`,`categories`.`name`,`categories`.`image`,`categories`.`image_dark`,_junction.`abstract_id` FROM `categories_abstracts` AS _junction INNER JOIN `categories` ON (_junction.`category_id` = `categories`.`category_id`) WHERE _junction.`abstract_id` IN (", 4,
        (c) -> new CategoryDatabaseEntity(__string(c, 0), __string(c, 1), __string(c, 2), __string(c, 3)));
    // Tags use keyIndex 2, after id and name.
    final ArrayMap<String, ArrayList<TagDatabaseEntity>> _tags = __fetch(_ids, "SELECT `tags`.`tag_id`,`tags`.`name`,_junction.`abstract_id` FROM `tags_abstracts` AS _junction INNER JOIN `tags` ON (_junction.`tag_id` = `tags`.`tag_id`) WHERE _junction.`abstract_id` IN (", 2,
        (c) -> new TagDatabaseEntity(__string(c, 0), __string(c, 1)));
    // No join is needed because parent_id is selected twice: at 1 for the entity and at 5 as the
    // grouping key. Chapters keep the query's row order; nothing here sorts them by number.
    final ArrayMap<String, ArrayList<ChapterDatabaseEntity>> _chapters = __fetch(_ids, "SELECT `chapter_id`,`parent_id`,`number`,`title`,`body`,`parent_id` FROM `chapters` WHERE `parent_id` IN (", 5,
        (c) -> new ChapterDatabaseEntity(__string(c, 0), __string(c, 1), c.getInt(2), __string(c, 3), __string(c, 4)));
    // Extras group on the second parent_id at 6. A NULL qty is kept as null.
    final ArrayMap<String, ArrayList<ExtraDatabaseEntity>> _extras = __fetch(_ids, "SELECT `extra_id`,`parent_id`,`type`,`checkout_url`,`qty`,`detailsValue`,`parent_id` FROM `extras` WHERE `parent_id` IN (", 6,
        (c) -> new ExtraDatabaseEntity(__string(c, 0), __string(c, 1), __string(c, 2), __string(c, 3), c.isNull(4) ? null : c.getInt(4), __string(c, 5)));
    // Experts use keyIndex 5, the junction's abstract_id after the five expert columns.
    final ArrayMap<String, ArrayList<ExpertDatabaseEntity>> _experts = __fetch(_ids, "SELECT `experts`.`expert_id`,`experts`.`first_name`,`experts`.`last_name`,`experts`.`description`,`experts`.`image`,_junction.`abstract_id` FROM `experts_abstracts` AS _junction INNER JOIN `experts` ON (_junction.`expert_id` = `experts`.`expert_id`) WHERE _junction.`abstract_id` IN (", 5,
        (c) -> new ExpertDatabaseEntity(__string(c, 0), __string(c, 1), __string(c, 2), __string(c, 3), __string(c, 4)));
    // The output keeps the order of _abstracts, one AbstractWithRelations per abstract row.
    final List<AbstractWithRelations> _result = new ArrayList<AbstractWithRelations>(_abstracts.size());
    for (AbstractDatabaseEntity _item : _abstracts) {
      final String _key = _item.getAbstractId();
      // __fetch holds a list for every id, so this lookup finds one. Example: an abstract with no
      // publisher link gets an empty list, and its publisher is null.
      final ArrayList<PublisherDatabaseEntity> _publisher = _publishers.get(_key);
      // An abstract has at most one publisher; the first linked one is taken.
      _result.add(new AbstractWithRelations(_item, _authors.get(_key),
          _publisher.isEmpty() ? null : _publisher.get(0), _categories.get(_key), _tags.get(_key),
          _chapters.get(_key), _extras.get(_key), _experts.get(_key)));
    }
    return _result;
  }

  // Turns the cursor's current row into one entity. Each reader uses fixed positions, so it must
  // match the SELECT list it is paired with.
  private interface __RowReader<T> {
    T read(Cursor cursor);
  }

  // Every id gets a list, empty when nothing links to it. The key column follows the entity's
  // columns at keyIndex. Past the bind-parameter limit the ids are read in chunks.
  private <T> ArrayMap<String, ArrayList<T>> __fetch(final List<String> _ids, final String _sqlHead,
      final int _keyIndex, final __RowReader<T> _reader) {
    // Pre-filled with an empty list per id, so an abstract with no links gets an empty list and
    // never a missing entry.
    final ArrayMap<String, ArrayList<T>> _map = new ArrayMap<String, ArrayList<T>>();
    for (String _id : _ids) {
      _map.put(_id, new ArrayList<T>());
    }
    // Ids go in chunks of at most MAX_BIND_PARAMETER_CNT placeholders. With that limit at 999,
    // 2,100 ids run as three queries of 999, 999 and 102. An empty id list runs no query.
    for (int _from = 0; _from < _ids.size(); _from += RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // subList is a view into _ids for the slice from _from up to the end of the chunk or of the
      // list, whichever comes first.
      final List<String> _chunk = _ids.subList(_from, Math.min(_ids.size(), _from + RoomDatabase.MAX_BIND_PARAMETER_CNT));
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(_sqlHead);
      StringUtil.appendPlaceholders(_stringBuilder, _chunk.size());
      _stringBuilder.append(")");
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _chunk.size());
      int _argIndex = 1;
      for (String _item : _chunk) {
        _stmt.bindString(_argIndex, _item);
        _argIndex ++;
      }
      final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
      try {
        while (_cursor.moveToNext()) {
          // Rows are grouped by the key column read at _keyIndex. A key that is not among the
          // requested ids finds no list and is dropped.
          final ArrayList<T> _relation = _map.get(_cursor.getString(_keyIndex));
          if (_relation != null) {
            _relation.add(_reader.read(_cursor));
          }
        }
      } finally {
        // Each chunk's cursor is closed, and its pooled query released, before the next chunk is
        // built.
        _cursor.close();
        _stmt.release();
      }
    }
    return _map;
  }

  // Writes the constant's name. These three strings must match what __EPublishState_stringToEnum
  // accepts, or stored rows cannot be read back. A null value throws a NullPointerException at the
  // switch, before default is reached.
  private String __EPublishState_enumToString(final EPublishState _value) {
    switch (_value) {
      case PUBLISHED: return "PUBLISHED";
      case READY_FOR_LIVE: return "READY_FOR_LIVE";
      case DRAFT: return "DRAFT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The match is exact and case-sensitive: "published" falls to default and throws
  // IllegalArgumentException. A NULL column arrives as null, and the string switch throws a
  // NullPointerException.
  private EPublishState __EPublishState_stringToEnum(final String _value) {
    switch (_value) {
      case "PUBLISHED": return EPublishState.PUBLISHED;
      case "READY_FOR_LIVE": return EPublishState.READY_FOR_LIVE;
      case "DRAFT": return EPublishState.DRAFT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list: the FeedbackConverter is created directly as a field here, so no
  // converter class is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

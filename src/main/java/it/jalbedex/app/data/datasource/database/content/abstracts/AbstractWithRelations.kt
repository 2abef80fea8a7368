/*
 * Converts an abstract's database row and its related rows into three domain views of different
 * depth: a full detail, a detail preview and a list item. Each conversion reads the same bundle,
 * maps every related entity with its own converter and returns null when a value its view requires
 * is missing. The full detail needs every chapter body, while the preview keeps only chapter info.
 * A member extension then combines a preview with a full detail.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts

import it.jalbedex.app.data.datasource.database.content.toThumbs
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.category.CategoryDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDatabaseEntity
import it.jalbedex.app.data.datasource.database.content.tag.TagDatabaseEntity
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioInfo
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Bundles one abstract row with its related rows; publisher may be absent, and every list may be
 * empty without blocking any conversion here.
 */
data class AbstractWithRelations(
  val abstractEntity: AbstractDatabaseEntity,
  val authors: List<AuthorDatabaseEntity>,
  val publisher: PublisherDatabaseEntity?,
  val categories: List<CategoryDatabaseEntity>,
  val tags: List<TagDatabaseEntity>,
  val chapters: List<ChapterDatabaseEntity>,
  val extras: List<ExtraDatabaseEntity>,
  val experts: List<ExpertDatabaseEntity>
) {

  /**
   * Requires audio, read time and like to be present as well; any one missing yields null, so
   * callers must cope with a detail that is not yet fully stored.
   */
  fun toAbstractDetail(): AbstractDetail? {
    // A full detail is only available when every chapter has its body loaded
    val allChaptersAreStrict = chapters.all { chapter -> chapter.body !== null }
    // Read before the check below, so a missing audio field gives null rather than a partial
    // detail.
    val audio = abstractEntity.audio?.toAudio()
    val thumbs = abstractEntity.thumbs.toThumbs()
    val readTime = abstractEntity.readTime
    val like = abstractEntity.like
    return if (allChaptersAreStrict && audio != null && readTime != null && like != null) {
      AbstractDetail(
        abstractEntity.abstractId,
        categories.map { category -> category.toCategory() },
        abstractEntity.free,
        abstractEntity.publishedAt,
        abstractEntity.publishState,
        authors.map { author -> author.toAuthor() },
        tags.map { tag -> tag.toTag() },
        abstractEntity.title,
        abstractEntity.subtitle,
        abstractEntity.catchline,
        abstractEntity.coverUrl,
        thumbs,
        abstractEntity.summary,
        abstractEntity.purpose,
        audio,
        abstractEntity.pages,
        abstractEntity.year,
        abstractEntity.isbn,
        publisher?.toPublisher(),
        chapters.mapNotNull { chapter -> chapter.toChapter() },
        abstractEntity.storeUrl,
        abstractEntity.library,
        abstractEntity.readProgress.toReadProgress(),
        abstractEntity.audioProgress.toAudioProgress(),
        abstractEntity.currentProgress.toCurrentProgress(),
        readTime,
        extras.map { extraDatabaseEntity -> extraDatabaseEntity.toExtra() },
        like,
        abstractEntity.note,
        experts.map { it.toExpert() }
      )
    } else {
      null
    }
  }

  /**
   * The flag selects fallback values for read time, audio info and like; passing null behaves like
   * false because only true picks the first branch.
   */
  fun toAbstractDetailPreview(loadInitialPreview: Boolean? = false): AbstractDetailPreview? {
    val thumbs = abstractEntity.thumbs.toThumbs()
    val audioInfo: AudioInfo?
    val audio: Audio?
    val readTime: Long?
    val like: Feedback?
    when (loadInitialPreview) {
      // Fallbacks: audio info from audio progress, read time from read progress, like as
      // Feedback.Empty.
      true -> {
        audioInfo = abstractEntity.audio?.toAudioInfo()
          ?: AudioInfo(abstractEntity.audioProgress.toAudioProgress().total)
        audio = abstractEntity.audio?.toAudio()
        // For example, a read progress total of 12 gives a read time of 12L when no stored read
        // time exists.
        readTime = abstractEntity.readTime
          ?: abstractEntity.readProgress.toReadProgress().total.toLong()
        like = abstractEntity.like ?: Feedback.Empty
      }
      else -> {
        // Strict branch: no fallbacks, so every one of these four values must already be stored.
        audioInfo = abstractEntity.audio?.toAudioInfo()
        audio = abstractEntity.audio?.toAudio()
        readTime = abstractEntity.readTime
        like = abstractEntity.like
      }
    }
    // The same four values are required in both branches, and only the first branch can fill three
    // of them from fallbacks.
    return if (audio == null || audioInfo == null || readTime == null || like == null) {
      null
    } else {
      AbstractDetailPreview(
        abstractEntity.abstractId,
        categories.map { category -> category.toCategory() },
        abstractEntity.free,
        abstractEntity.publishedAt,
        abstractEntity.publishState,
        authors.map { author -> author.toAuthor() },
        tags.map { tag -> tag.toTag() },
        abstractEntity.title,
        abstractEntity.subtitle,
        abstractEntity.catchline,
        abstractEntity.coverUrl,
        thumbs,
        abstractEntity.summary,
        abstractEntity.purpose,
        audioInfo,
        audio,
        abstractEntity.pages,
        abstractEntity.year,
        abstractEntity.isbn,
        publisher?.toPublisher(),
        chapters.map { chapter -> chapter.toChapterInfo() },
        abstractEntity.storeUrl,
        abstractEntity.library,
        abstractEntity.readProgress.toReadProgress(),
        abstractEntity.audioProgress.toAudioProgress(),
        abstractEntity.currentProgress.toCurrentProgress(),
        readTime,
        extras.map { extraDatabaseEntity -> extraDatabaseEntity.toExtra() },
        like,
        abstractEntity.note,
        experts.map { it.toExpert() }
      )
    }
  }

  /**
   * Only audio is required here; a missing like becomes Feedback.Empty instead of failing the
   * conversion.
   */
  fun toAbstract(): Abstract? {
    val likeDislike = abstractEntity.like ?: Feedback.Empty
    val audio = abstractEntity.audio?.toAudio()
    return if (audio == null) {
      null
    } else {
      Abstract(
        abstractEntity.abstractId,
        abstractEntity.title,
        abstractEntity.catchline,
        authors.map { author -> author.toAuthor() },
        categories.map { category -> category.toCategory() },
        abstractEntity.free,
        abstractEntity.library,
        likeDislike,
        abstractEntity.coverUrl,
        abstractEntity.thumbs.toThumbs(),
        abstractEntity.currentProgress.toCurrentProgress(),
        abstractEntity.readProgress.toReadProgress(),
        abstractEntity.audioProgress.toAudioProgress(),
        abstractEntity.publishState,
        audio
      )
    }
  }

  /**
   * As a member extension, this can only be called where an AbstractWithRelations is in scope, for
   * example inside with(...). Unqualified names below resolve to the preview's properties, because
   * the extension receiver is searched before this class.
   */
  internal fun AbstractDetailPreview.merge(
    detail: AbstractDetail
  ): AbstractDetail {
    // Takes most fields from the preview, but audio and chapters come from the detail, since the
    // preview holds only chapter info. Any field not named in this copy call keeps the detail's
    // value.
    return detail.copy(
      categories = categories,
      free = free,
      publishedAt = publishedAt,
      authors = authors,
      tags = tags,
      title = title,
      subtitle = subtitle,
      catchline = catchline,
      coverUrl = coverUrl,
      thumbs = thumbs,
      summary = summary,
      purpose = purpose,
      audio = detail.audio,
      pages = pages,
      year = year,
      isbn = isbn,
      publisher = publisher,
      chapters = detail.chapters,
      storeUrl = storeUrl,
      library = library,
      readProgress = readProgress,
      audioProgress = audioProgress,
      currentProgress = currentProgress,
      readTime = readTime,
      extras = extras,
      like = like,
      note = note,
      experts = experts
    )
  }

}

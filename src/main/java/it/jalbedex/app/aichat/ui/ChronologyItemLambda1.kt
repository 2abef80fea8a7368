/*
 * Renders one chronology item from fixed sample data with a no-op click callback.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.runtime.Composable

import it.jalbedex.app.entity.aiChat.Chronology

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

@Composable
internal fun ChronologyItemLambda1() {
  // The trailing Z parses under ISO_OFFSET_DATE_TIME as a zero UTC offset.
  val chronology =
      Chronology(
          "123456",
          OffsetDateTime.parse("2025-05-08T07:42:28.292071Z", DateTimeFormatter.ISO_OFFSET_DATE_TIME),
          8255,
          "Consigliami 5 libri per imparare le basi della finanza personale",
      )
  ChronologyItem(
      chronology,
      {},
  )
}

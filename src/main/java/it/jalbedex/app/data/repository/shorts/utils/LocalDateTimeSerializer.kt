/*
 * Converts threeten LocalDateTime values to and from ISO-8601 local date-time strings for
 * kotlinx.serialization, so a date-time travels as a plain string field.
 */
package it.jalbedex.app.data.repository.shorts.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    /**
     * ISO_LOCAL_DATE_TIME has no zone or offset, so text carrying an offset or zone suffix will
     * not parse.
     */
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.format(formatter))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Throws DateTimeParseException when the decoded text does not match that form.
        return LocalDateTime.parse(decoder.decodeString(), formatter)
    }
}

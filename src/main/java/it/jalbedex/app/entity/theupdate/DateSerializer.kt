package it.jalbedex.app.entity.theupdate

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@OptIn(InternalSerializationApi::class)
object DateSerializer : KSerializer<LocalDate> {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("org.threeten.bp.LocalDate", null, 0)

    /**
     * Writes ISO yyyy-MM-dd text with zero-padded month and day, and no time or zone.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.format(formatter))
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        // Text in any other shape makes parse throw DateTimeParseException, which fails the whole
        // decode.
        return LocalDate.parse(decoder.decodeString(), formatter)
    }

}

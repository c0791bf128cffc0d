package app.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public final class DateConverter {
    /**
     * Converts a timestamp to a java.util.Date Object (Epoch time in Millisecond).
     *
     * @param timestamp The timestamp.
     * @return The date.
     */
    @TypeConverter
    public final Date toDate(Long timestamp) {
        // A null timestamp maps to a null Date, so a nullable column reads back as null rather
        // than the epoch.
        return timestamp == null ? null : new Date(timestamp);
    }
}

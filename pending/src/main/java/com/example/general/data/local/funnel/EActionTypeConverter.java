package com.example.general.data.local.funnel;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

import unnamed.EActionType;

/**
 * Room converter for {@link EActionType}.
 *
 * Converts between the enum type and its string name stored in the database.
 */
public final class EActionTypeConverter {
    /**
     * Converts a string name from database to an {@link EActionType} enum.
     *
     * @param value String representation of the action type.
     * @return Corresponding {@link EActionType}.
     */
    @TypeConverter
    @NonNull
    public EActionType toEActionType(@NonNull final String value) {
        // valueOf throws IllegalArgumentException for text that names no EActionType constant, so
        // renaming a constant breaks reading rows stored under the old name.
        return EActionType.valueOf(value);
    }

    /**
     * Converts an {@link EActionType} enum to its string name for storage in the database.
     *
     * @param value Action type enum.
     * @return String representation of the enum.
     */
    @TypeConverter
    @NonNull
    public String fromEActionType(@NonNull final EActionType value) {
        // The stored text is the constant name, matching what valueOf above expects.
        return value.name();
    }
}

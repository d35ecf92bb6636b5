package com.example.general.data.local.funnel;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

import unnamed.FunnelActionType;

/**
 * Room converter for {@link FunnelActionType}.
 *
 * Converts between the enum type and its string name stored in the database.
 */
public final class EActionTypeConverter {
    /**
     * Converts a string name from database to an {@link FunnelActionType} enum.
     *
     * @param value String representation of the action type.
     * @return Corresponding {@link FunnelActionType}.
     */
    @TypeConverter
    @NonNull
    public FunnelActionType toEActionType(@NonNull final String value) {
        // valueOf throws IllegalArgumentException for text that names no FunnelActionType constant, so
        // renaming a constant breaks reading rows stored under the old name.
        return FunnelActionType.valueOf(value);
    }

    /**
     * Converts an {@link FunnelActionType} enum to its string name for storage in the database.
     *
     * @param value Action type enum.
     * @return String representation of the enum.
     */
    @TypeConverter
    @NonNull
    public String fromEActionType(@NonNull final FunnelActionType value) {
        // The stored text is the constant name, matching what valueOf above expects.
        return value.name();
    }
}

package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;

/**
 * Stand-in for androidx.room.Room under the name the module files use: hands on to the real one.
 */
public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return androidx.room.Room.databaseBuilder(context, klass, name);
    }
}

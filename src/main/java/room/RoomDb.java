package room;

import androidx.room.RoomDatabase;

/** The name the DAO code gives Room's {@link RoomDatabase}; everything is inherited from it. */
public abstract class RoomDb extends RoomDatabase {
}

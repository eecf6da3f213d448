/*
 * Room database holding the GameKeyboardParameter table in gamekeyboard.db, built lazily as one
 * process-wide instance. The synchronized getter makes concurrent first calls share one build and
 * uses the application context. With no allowMainThreadQueries, DAO calls must run off the main
 * thread.
 */
package systems.calnerio.rpgmakermv.keyboarddatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {GameKeyboardParameter.class}, version = 1, exportSchema = false)
public abstract class GameKeyBoardDatabase extends RoomDatabase {

    public abstract GameKeyBoardDao getGameKeyBoardDao();
    private static GameKeyBoardDatabase INSTANCE;

    public static synchronized GameKeyBoardDatabase getDatabase( Context context){
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), GameKeyBoardDatabase.class, "gamekeyboard.db").build();
        }
        return INSTANCE;
    }

}

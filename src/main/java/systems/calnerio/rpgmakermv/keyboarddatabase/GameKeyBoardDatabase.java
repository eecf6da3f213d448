package systems.calnerio.rpgmakermv.keyboarddatabase;

import android.content.Context;

/**
 * getDatabase is synchronized, so concurrent callers read INSTANCE one at a time.
 */
public abstract class GameKeyBoardDatabase {

    public abstract GameKeyBoardDao getGameKeyBoardDao();
    private static GameKeyBoardDatabase INSTANCE;

    public static synchronized GameKeyBoardDatabase getDatabase( Context context){
        return INSTANCE;
    }

}

package app.dao;

import androidx.room.Dao;

/**
 * Room DAO for the favorites table; the queries are implemented in FavoriteDaoImpl.
 */
@Dao
public interface FavoriteDao {

}

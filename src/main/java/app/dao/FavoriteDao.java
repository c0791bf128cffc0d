package app.dao;

import androidx.room.Dao;

import app.model.Favorite;
import app.ui.sort.SortOrder;

import java.util.List;

/**
 * Room DAO for the favorites table; the queries are implemented in FavoriteDaoImpl.
 */
@Dao
public interface FavoriteDao {
    /** Every favorite, in the given order. */
    List<Favorite> getAllSorted(SortOrder sortOrder);
}

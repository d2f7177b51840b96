/*
 * Room DAO marker interface with no queries of its own.
 */
package app.transfer.db;

import androidx.room.Dao;

@Dao
public interface BaseDao {
}

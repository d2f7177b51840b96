/*
 * Declares the operations on the TransmissionRecordEntity table for TransferRecord rows: lookup by
 * file type, single and bulk insert, and delete.
 */
package app.transfer.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.files.TransferRecord;

import java.util.List;

import stark.common.basic.constant.FileType;

/**
 * 传输记录DAO
 */
@Dao
public interface TransmissionRecordDao {

    /**
     * A null fileType yields an empty list, since SQL equality with NULL never matches.
     */
    @Query("SELECT * FROM TransmissionRecordEntity WHERE fileType = :fileType")
    List<TransferRecord> queryByFileType(FileType fileType);

    @Insert
    void insert(TransferRecord entity);

    @Delete
    void delete(TransferRecord entity);

    @Insert
    void insertAll(List<TransferRecord> entityList);

}

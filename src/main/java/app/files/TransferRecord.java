/*
 * Stores one sent or received transfer as a Room row, stamped with the current time when it is
 * created. Received records come from a transfer FileInfo and get a file path resolved from its
 * uri. Sent records copy an existing item. replaceRecords rebuilds the static records list as
 * sending entries.
 */
package app.files;

import android.net.Uri;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.stark.file.transfer.core.FileInfo;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;

import util.UriHelper;

/**
 * 传输记录. Table TransmissionRecordEntity; the inherited fields map to its columns as the DAO reads
 * them: size is fileSize, lastModified is creationTime, uri is uriStr.
 */
@Entity(tableName = "TransmissionRecordEntity")
public class TransferRecord extends FileItem {
    public enum Direction {
        RECEIVE, SENDING
    }


    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int recordId;
    @ColumnInfo(name = "type")
    public Direction direction;

    public static List<TransferRecord> records;

    /**
     * The old list is cleared before it is dropped, so anything still holding it also sees it
     * empty.
     */
    public static void replaceRecords(List<FileItem> fileItems) {
        if (records != null) {
            records.clear();
            records = null;
        }
        records = new ArrayList<>();
        for (FileItem item : fileItems) {
            records.add(new TransferRecord(item));
        }
    }

    public TransferRecord(FileInfo fileInfo) {
        super(fileInfo.getFileName(), "", fileInfo.getSize(), System.currentTimeMillis());

        uri = fileInfo.getUriStr();
        fileType = fileInfo.getFileType();
        direction = Direction.RECEIVE;
        path = UriHelper.toFile(Uri.parse(fileInfo.getUriStr())).getPath();
    }

    public TransferRecord(FileItem fileItem) {
        super(fileItem.name, fileItem.path, fileItem.size, System.currentTimeMillis());
        this.uri = fileItem.uri;
        this.fileType = fileItem.fileType;
        direction = Direction.SENDING;
    }

    /**
     * Empty constructor, so Room can fill the public fields of a row through it.
     */
    public TransferRecord() {
    }
}

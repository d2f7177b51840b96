// Stand-in for the maker's file-transfer core (not served): a file to send (its uri) or a file received (its saved uri).
package com.stark.file.transfer.core;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    private final String fileName;
    private final String uriStr;
    private final FileType fileType;
    private final long size;

    public FileInfo(String fileName, String uriStr, FileType fileType, long size) {
        this.fileName = fileName;
        this.uriStr = uriStr;
        this.fileType = fileType;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUriStr() {
        return uriStr;
    }

    public FileType getFileType() {
        return fileType;
    }

    public long getSize() {
        return size;
    }

    @Override
    public TransferableType getTransferType() {
        return TransferableType.FILE;
    }
}

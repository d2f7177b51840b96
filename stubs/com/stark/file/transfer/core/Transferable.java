// Stand-in for the maker's file-transfer core (not served): one item of a transfer, a file or a batch of contacts.
package com.stark.file.transfer.core;

public interface Transferable {

    TransferableType getTransferType();
}

// Stand-in for the maker's file-transfer core (not served): the kinds of item a transfer carries.
package com.stark.file.transfer.core;

public enum TransferableType {
    FILE, CONTACT
}

/*
 * Filters directory listings for PrimeTime log files, with one class serving four tests. The int
 * given at construction selects which static predicate accept hands the file and name to, drawn
 * from two PTLogger classes in different packages.
 */
package com.zoho.chat.video.primetime;

import java.io.File;
import java.io.FilenameFilter;

public final class PrimeTimeLogFileFilter implements FilenameFilter {
    public final int filterType;

    public PrimeTimeLogFileFilter(int i) {
        this.filterType = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.filterType) {
            case 0:
                return PTLogger.isZipFile(file, str);
            case 1:
                return PTLogger.isTimedTxtLog(file, str);
            case 2:
                return com.zoho.cliq.chatclient.primetime.PTLogger.isTimestampedLogName(file, str);
            // Any type other than 0, 1 or 2 uses the zip-archive check of the chatclient logger.
            default:
                return com.zoho.cliq.chatclient.primetime.PTLogger.isZipArchive(file, str);
        }
    }
}

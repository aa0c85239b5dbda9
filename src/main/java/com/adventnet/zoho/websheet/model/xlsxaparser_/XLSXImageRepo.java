package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * The repository of an image part (xl/media/image*). Image parts are binary, so no parser fills
 * it; it only marks the part as known.
 */
class XLSXImageRepo implements XLSXRepository {
}

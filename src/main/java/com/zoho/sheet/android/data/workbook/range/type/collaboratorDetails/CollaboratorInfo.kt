package com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails

/**
 * A user the workbook is shared with. permission is the share level code ("A" for users read from
 * the document's share list); colorIndex is the collaborator colour slot, -1 until one is given.
 */
class CollaboratorInfo(
    var name: String?,
    var email: String?,
    var permission: String?,
    var zuid: String?,
    var colorIndex: Int
)

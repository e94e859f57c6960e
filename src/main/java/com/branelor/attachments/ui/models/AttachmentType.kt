package com.branelor.attachments.ui.models

/**
 * The kind of an attachment, worked out from its mime type (see [AttachmentUI.attachmentType]).
 */
enum class AttachmentType {
    IMAGE,
    AUDIO,
    FILE,
    LINK
}

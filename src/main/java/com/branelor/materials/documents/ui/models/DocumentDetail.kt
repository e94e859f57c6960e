package com.branelor.materials.documents.ui.models

/**
 * The details screen's document (FetchDocumentDetails, DocumentDetailBinding): the files service's
 * document as DocumentMapper makes it, with its owner.
 */
typealias DocumentDetail = app.documents.model.DocumentModel

/** The owner a document's details show (name, avatar, email). */
typealias Owner = app.documents.model.DocumentOwnerModel

package com.bumptech.glide

/** The base of the kinds of document-tree access dialogs (app.dialog.DialogAction, OpenDocumentTreeSDK30). */
abstract class d

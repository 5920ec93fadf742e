package app.base

/** The screen that hosts the file-manager section tiles (SectionAdapter, SectionViewHolder). */
interface FileManagerHost

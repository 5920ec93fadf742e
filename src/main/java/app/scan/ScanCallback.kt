package app.scan

/** Marks the screen that a ScanProgressListener reports a scan to. */
interface ScanCallback

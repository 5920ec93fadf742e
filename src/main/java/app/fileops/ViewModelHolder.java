/*
 * Holds a reference to a BaseFileManagerActivity and nothing else.
 */
package app.fileops;

public final class ViewModelHolder {
    public final BaseFileManagerActivity activity;

    public ViewModelHolder(BaseFileManagerActivity baseFileManagerActivity) {
        this.activity = baseFileManagerActivity;
    }
}

/*
 * The class declares no fields or methods of its own, so the three constants differ only by
 * identity.
 */
package app.dialog;

/**
 * Three shared singleton instances.
 */
public final class DialogAction extends com.bumptech.glide.d {

    public static final DialogAction NONE = new DialogAction();
    public static final DialogAction DEFAULT = new DialogAction();
    public static final DialogAction EMPTY = new DialogAction();

}

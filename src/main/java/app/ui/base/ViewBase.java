/*
 * Declares a final subclass of BaseView that adds no members, so it behaves exactly as BaseView.
 */
package app.ui.base;

import app.widget.BaseView;

public final class ViewBase extends BaseView {
}

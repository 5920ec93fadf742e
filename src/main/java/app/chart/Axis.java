/*
 * Lists which axes apply: none, X only, Y only, or both.
 */
package app.chart;

public enum Axis {
	NONE, X, Y, XY
}

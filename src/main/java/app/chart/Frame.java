/*
 * Immutable rectangle of four float edges with value equality. equals compares each edge with
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches Float.hashCode.
 * hashCode folds the edges in left, top, right, bottom order with multiplier 31.
 */
package app.chart;

public final class Frame {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	
	public Frame(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	@Override
    public String toString() {
		return "Frame(" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ')';
	}
	
	@Override
    public int hashCode() {
		int result = Float.hashCode(left);
		result = result * 31 + Float.hashCode(top);
		result = result * 31 + Float.hashCode(right);
		result = result * 31 + Float.hashCode(bottom);
		return result;
    }
	
	@Override
    public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		
		if (!(other instanceof Frame)) {
			return false;
		}
		
		final Frame rect = (Frame) other;
		return
			Float.compare(left, rect.left) == 0 &&
			Float.compare(top, rect.top) == 0 &&
			Float.compare(right, rect.right) == 0 &&
			Float.compare(bottom, rect.bottom) == 0;
    }
}

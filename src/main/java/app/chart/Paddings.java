/*
 * Immutable set of four float insets, one per side, compared by value. equals uses Float.compare
 * per side, so NaN paddings are equal while 0.0 and -0.0 are not. This stays consistent with the
 * hash, computed as ((left*31+top)*31+right)*31+bottom over Float.hashCode values.
 */
package app.chart;

public final class Paddings {
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	
	public Paddings(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	@Override
    public String toString() {
		return "Paddings(" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ')';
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
		
		if (!(other instanceof Paddings)) {
			return false;
		}
		
		final Paddings paddings = (Paddings) other;
		return
			Float.compare(left, paddings.left) == 0 &&
			Float.compare(top, paddings.top) == 0 &&
			Float.compare(right, paddings.right) == 0 &&
			Float.compare(bottom, paddings.bottom) == 0;
    }
}

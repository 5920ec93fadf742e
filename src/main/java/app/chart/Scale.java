/*
 * Immutable float interval whose range is fixed at construction as max minus min; for example, min
 * 2 and max 10 give range 8. Equality and hashing use only min and max because range follows from
 * them, and a min above max gives a negative range.
 */
package app.chart;

public final class Scale {
	public final float min;
	public final float max;
	public final float range;
	
	public Scale(float min, float max) {
		this.min = min;
		this.max = max;
		this.range = max - min;
	}
	
	@Override
    public String toString() {
		return "Scale(" + "min=" + min + ", max=" + max + ')';
	}
	
	@Override
    public int hashCode() {
		int result = Float.hashCode(min);
		result = result * 31 + Float.hashCode(max);
		return result;
    }
	
	@Override
    public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		
		if (!(other instanceof Scale)) {
			return false;
		}
		
		final Scale scale = (Scale) other;
		return
			Float.compare(min, scale.min) == 0 &&
			Float.compare(max, scale.max) == 0;
    }
}

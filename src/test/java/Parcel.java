/** A model class in the unnamed package, whose superclass and interface are there too. */
public class Parcel {
	public static class Crate {
	}

	public interface Tracked {
	}

	/**
	 * Its superclass and interface are nested siblings in the same class.
	 */
	public static class Box extends Crate implements Tracked {
		public int weight;
	}
}

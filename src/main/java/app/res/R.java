package app.res;

/**
 * Define app all id
 * 
 */
public final class R {
	private R() {
	}

	public final static class drawable {
		private drawable() {
		}

		public static final int DRAWABLE_1 = 0x7f040027;

		public static final int DRAWABLE_2 = 0x7f040028;

		public static final int DRAWABLE_3 = 0x7f040029;

		public static final int DRAWABLE_4 = 0x7f04002a;

	}

	public final static class bool {
		private bool() {
		}

		public static final int BOOL_1 = 0x7f05004e;
		public static final int BOOL_2 = 0x7f05004f;

	}

	public final static class color {
		private color() {
		}

		public static final int COLOR_1 = 0x7f070044;

		public static final int COLOR_2 = 0x7f070045;

		public static final int COLOR_3 = 0x7f070046;

		public static final int COLOR_4 = 0x7f070047;

		public static final int COLOR_5 = 0x7f070048;

	}

	public final static class dimen {
		private dimen() {
		}

		public static final int DIMEN_1 = 0x7f0a001d;

		public static final int DIMEN_2 = 0x7f0a001e;

	}

	public final static class integer {
		private integer() {
		}

		public static final int INTEGER_1 = 0x7f0f0001;
	}

	public final static class attr {
		private attr() {
		}

		public static final int ATTR_1 = 0x7f0c0030;

		public static final int ATTR_2 = 0x7f0c0032;

		public static final int ATTR_3 = 0x7f0c0033;

		public static final int ATTR_4 = 0x7f0c0034;
	}

}

/**
 * Reads numbers written in Java's floating point syntax.
 */
class FloatingNumber
{
	public static Float readJavaFormatString (String s) {
		return Float.valueOf (s);
	}
}

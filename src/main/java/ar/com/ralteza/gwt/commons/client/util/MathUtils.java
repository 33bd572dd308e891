/*
 * Truncates or rounds a double to a given number of decimal places by scaling it by a power of
 * ten.
 */
package ar.com.ralteza.gwt.commons.client.util;

public class MathUtils
{
	public static double truncate(double x, int decimals)
	{
		int base = (int) Math.pow(10, decimals);
		if (x > 0)
		{
			return Math.floor(x * base) / base;
		}
		else
		{
			return Math.ceil(x * base) / base;
		}
	}

	public static double round(double x, int decimals)
	{
		int base = (int) Math.pow(10, decimals);
		// Halves go away from zero: round(1.25, 1) gives 1.3, and round(-1.25, 1) gives -1.3.
		if (-0.5 < x * base && x * base < 0.5)
		{
			return 0;
		}
		else if (x > 0)
		{
			return Math.floor((x * base) + 0.5) / base;
		}
		else
		{
			return Math.ceil((x * base) - 0.5) / base;
		}
	}
}

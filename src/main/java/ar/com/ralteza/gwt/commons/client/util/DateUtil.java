package ar.com.ralteza.gwt.commons.client.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Date helpers for client code, built on Date's own year, month and day accessors.
 */
@SuppressWarnings("deprecation")
public class DateUtil
{
	/**
	 * Indexed by month from 0; February holds the common-year length, and getNumDaysInMonth gives
	 * 29 instead.
	 */
	private static final int[] DIAS_POR_MES = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/**
	 * Orders dates by their day only, whatever their times of day.
	 */
	private static final Comparator<Date> POR_DIA = new Comparator<Date>()
	{
		public int compare(Date a, Date b)
		{
			// Both sides are cut to midnight, so 09:00 and 18:00 of one day compare equal; a null
			// date throws here.
			return getOnlyDate(a).compareTo(getOnlyDate(b));
		}
	};

	public static Date today()
	{
		return getOnlyDate(new Date());
	}

	/**
	 * The same day at 00:00, or null for null.
	 */
	public static Date getOnlyDate(Date date)
	{
		if (date == null)
		{
			return null;
		}
		return new Date(date.getYear(), date.getMonth(), date.getDate());
	}

	/**
	 * True when both dates are set and fall on the same day.
	 */
	public static boolean compareOnlyDate(Date a, Date b)
	{
		return a != null && b != null && POR_DIA.compare(a, b) == 0;
	}

	public static boolean isLeapYear(Date date)
	{
		// getYear counts from 1900; 1900 itself is not leap, 2000 is.
		int year = date.getYear() + 1900;
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * @param month 0 for January
	 */
	public static int getNumDaysInMonth(int month, boolean leapYear)
	{
		// month must be 0 to 11, or the array index throws.
		return (month == 1 && leapYear) ? 29 : DIAS_POR_MES[month];
	}

	/**
	 * Weekday, 0 for Sunday to 6 for Saturday, of the first day of the date's month.
	 */
	public static int getStartWeekDay(Date date)
	{
		return new Date(date.getYear(), date.getMonth(), 1).getDay();
	}

	/**
	 * Sorts in place, earliest first.
	 */
	public static void sort(List<Date> dates)
	{
		// Natural Date order counts times of day, yet it still suits searchIn: dates sorted by
		// instant are sorted by day too.
		Collections.sort(dates);
	}

	/**
	 * Binary search of a sorted list for a date on the same day; a negative number when there is
	 * none.
	 */
	public static int searchIn(Date date, List<Date> dates)
	{
		// The list must already be sorted; when several dates share the day, any one of their
		// indexes may come back.
		return Collections.binarySearch(dates, date, POR_DIA);
	}
}

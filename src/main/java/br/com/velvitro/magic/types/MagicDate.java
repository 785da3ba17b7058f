package br.com.velvitro.magic.types;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The value is a day count from 1 January of year 1, a Long from countDays or an Integer from
 * setValue(Integer).
 */
public class MagicDate extends MagicVariable {

	/**
	 * The pattern expects day first, e.g. "25/12/2020"; one formatter per instance.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
	private static final int MILLISECONDS_IN_DAY = 86400000;

	public MagicDate(Date value) {
		super();
		this.setValue(value);
	}

	public MagicDate(String value) throws ParseException {
		super();
		this.setValue(value);
	}

	@Override
	public Object getValue() {
		if (this.value == null) {
			return null;
		} else {
			return value;
		}
	}

	/**
	 * Sets the raw day count directly.
	 * 
	 * @param value
	 *            integer value
	 */
	public void setValue(Integer value) {
		this.value = value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) throws ParseException {
		Date date = formatter.parse(value);
		this.setValue(countDays(date));
	}

	public void setValue(Date value) {
		this.value = countDays(value);
	}

	/**
	 * Start and end are both taken at local midnight; milliseconds of the end are not cleared, and
	 * rounding to whole days absorbs them.
	 */
	public static long countDays(Date end) {
		Calendar startCal = GregorianCalendar.getInstance();
		startCal.setTime(new Date(0L));
		startCal.set(Calendar.YEAR, 1);
		startCal.set(Calendar.MONTH, 0);
		startCal.set(Calendar.DAY_OF_MONTH, 1);
		startCal.set(Calendar.HOUR_OF_DAY, 0);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 0);
		long startTime = startCal.getTimeInMillis();

		Calendar endCal = GregorianCalendar.getInstance();
		endCal.setTime(end);
		endCal.set(Calendar.HOUR_OF_DAY, 0);
		endCal.set(Calendar.MINUTE, 0);
		endCal.set(Calendar.SECOND, 0);
		long endTime = endCal.getTimeInMillis();

		// Float division followed by rounding keeps a one-hour daylight-saving shift from moving
		// the count by a day.
		return Math.round((endTime - startTime) / (float) MILLISECONDS_IN_DAY);
	}
}

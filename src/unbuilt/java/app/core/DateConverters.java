/*
 * Checks once, at class load, whether java.sql.Date exists. If it does, it sets up converters that
 * build java.sql.Date and Timestamp from a java.util.Date's millisecond time, along with the three
 * SQL adapter factories. If it does not, every converter and factory is null, so callers must test
 * sqlDateAvailable or check for null first.
 */
package app.core;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class DateConverters
{
	public static final boolean sqlDateAvailable;
	public static AdapterFactory dateFactory;
	public static AdapterFactory timeFactory;
	public static AdapterFactory timestampFactory;
	public static DateTypeAdapter.DateKind<? extends java.util.Date> sqlDateConverter;
	public static DateTypeAdapter.DateKind<? extends java.util.Date> sqlTimestampConverter;

	static
	{
		boolean val;
		try
		{
			// Only a ClassNotFoundException is caught; it marks the SQL types as unavailable.
			Class.forName("java.sql.Date");
			val = true;
		}
		catch (ClassNotFoundException ignored)
		{
			val = false;
		}
		sqlDateAvailable = val;

		if (val)
		{
			sqlDateConverter = new DateTypeAdapter.DateKind<Date>(Date.class) {
				@Override
				public Date createDate(java.util.Date date)
				{
					return new Date(date.getTime());
				}
			};
			sqlTimestampConverter = new DateTypeAdapter.DateKind<Timestamp>(Timestamp.class) {
				@Override
				public Timestamp createDate(java.util.Date date)
				{
					return new Timestamp(date.getTime());
				}
			};
			dateFactory = SqlDateTypeAdapter.FACTORY;
			timeFactory = SqlTimeTypeAdapter.FACTORY;
			timestampFactory = TimestampAdapter.FACTORY;
		}
		else
		{
			sqlDateConverter = null;
			sqlTimestampConverter = null;
			dateFactory = null;
			timeFactory = null;
			timestampFactory = null;
		}
	}
}

package cz.gardalin.bio.gui.dialogs;

/**
 * Class with static methods to validate user inputs in dialogs.
 * 
 */
public class Validator
{

	/**
	 * Validate whether integer is between the given values.
	 * 
	 * @param value
	 *            Value to validate.
	 * @param minValue
	 *            Minimal allowed value.
	 * @param maxValue
	 *            Maximal allowed value.
	 * @return if is between range, returns true. Otherwise returns false.
	 */
	public static boolean validateRange(int value, int minValue, int maxValue)
	{
		// Both bounds are inclusive: with 1 and 30, both 1 and 30 pass, while 0 and 31 fail.
		if (value >= minValue && value <= maxValue)
		{
			return true;
		}
		return false;
	}

	/**
	 * Validate whether string is an integer value and is between the given
	 * values. (String wrapper method.)
	 * 
	 * @param value
	 *            Value of JTextField to validate.
	 * @param minValue
	 *            Minimal allowed value.
	 * @param maxValue
	 *            Maximal allowed value.
	 * @return If is an integer and is between range, it returns true. Otherwise
	 *         returns false.
	 */
	public static boolean validateRange(String value, int minValue, int maxValue)
	{
		// Null, empty, decimal ("3.5"), padded (" 7") or beyond-int text all throw
		// NumberFormatException and yield false.
		try
		{
			int iValue = Integer.parseInt(value);
			return validateRange(iValue, minValue, maxValue);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

	}

	/**
	 * Validate if first integer is bigger or equal than second.
	 * 
	 * @param value1
	 *            First value.
	 * @param value2
	 *            Second value.
	 * @return If the first value is bigger or equal than second, returns true.
	 *         Otherwise returns false.
	 */
	public static boolean validateBiggerEqual(int value1, int value2)
	{
		// Equal values pass.
		if (value1 >= value2)
		{
			return true;
		}
		return false;
	}

	/**
	 * Validate if first integer is bigger or equal than second.
	 * 
	 * @param value1
	 *            First value.
	 * @param value2
	 *            Second value.
	 * @return If the first value is bigger or equal than second, returns true.
	 *         Otherwise returns false.
	 */
	public static boolean validateBiggerEqual(String value1, String value2)
	{
		// If either string is not an integer the result is false, the same as a failed comparison,
		// so callers cannot tell the two apart.
		try
		{
			int iValue1 = Integer.parseInt(value1);
			int iValue2 = Integer.parseInt(value2);

			return validateBiggerEqual(iValue1, iValue2);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

	}

}

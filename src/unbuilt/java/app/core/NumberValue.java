/*
 * Holds a numeric equation result and prints it in the form x = value.
 */
package app.core;

public final class NumberValue extends EquationResult {
	
	public final double value;
	
	public NumberValue(double value)
	{
		this.value = value;
	}
	
	@Override
	public final String toString()
	{
		// %g gives six significant digits, so 2.5 prints as "x = 2.50000".
		return String.format("x = %g", value);
	}
	
}

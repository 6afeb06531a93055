/*
 * Checked exception that pairs an error text with the Swing container holding the bad value, so a
 * handler can both report the text and point the user at that field.
 */
package cz.gardalin.bio.gui;

import java.awt.Container;

/**
 *	Exception thrown if some of input values are invalid.
 */
public class InvalidInputException extends Exception
{
	private static final long serialVersionUID = 1L;
	protected String message;
	protected Container inputField;
	
	public InvalidInputException(String message, Container inputField)
	{
		this.message = message;
		this.inputField = inputField;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public Container getInputField(){
		return inputField;
	}
}

/*
 * Checks Validator's static field checks on edge inputs.
 */
package cz.gardalin.bio.gui.dialogs;

import org.junit.Assert;
import org.junit.Test;

/**
 * The rules the Find First Solution dialog checks its fields by.
 */
public class TestValidator {

	@Test
	public void testRange() {
		Assert.assertTrue("T1", Validator.validateRange("1", 1, 30));
		Assert.assertTrue("T2", Validator.validateRange("30", 1, 30));
		Assert.assertFalse("T3", Validator.validateRange("31", 1, 30));
		// Inside the range but not whole, so only integers pass, while both bounds themselves
		// pass.
		Assert.assertFalse("T4", Validator.validateRange("3.5", 1, 30));
	}

	@Test
	public void testBiggerEqual() {
		Assert.assertTrue("T1", Validator.validateBiggerEqual("200", "200"));
		Assert.assertFalse("T2", Validator.validateBiggerEqual("200", "300"));
		// Text that is not a number yields false rather than an exception.
		Assert.assertFalse("T3", Validator.validateBiggerEqual("x", "1"));
	}
}

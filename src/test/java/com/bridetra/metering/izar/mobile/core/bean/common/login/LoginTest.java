package com.bridetra.metering.izar.mobile.core.bean.common.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest {

	@Test
	public void passwordIsStoredHashedAndChecked() throws Exception {
		final Login login = new Login();
		login.setUser("operator");
		login.setNewPassword("s3cret");

		assertNotEquals("s3cret", login.getPassword());
		assertTrue(login.isPasswordCorrect("s3cret"));
		assertFalse(login.isPasswordCorrect("S3cret"));
		assertTrue(login.isUserCorrect("operator"));
		assertFalse(login.isUserCorrect("Operator"));
	}

	@Test
	public void surroundingSpacesOfThePasswordAreIgnored() throws Exception {
		final Login login = new Login();
		login.setNewPassword(" s3cret ");
		assertTrue(login.isPasswordCorrect("s3cret"));
	}

	@Test
	public void equalPasswordsAreStoredUnequal() throws Exception {
		final Login first = new Login();
		final Login second = new Login();
		first.setNewPassword("s3cret");
		second.setNewPassword("s3cret");

		assertNotEquals(first.getPassword(), second.getPassword());
		assertTrue(second.isPasswordCorrect("s3cret"));
	}

	@Test
	public void loginWithoutUserMatchesNoName() {
		assertFalse(new Login().isUserCorrect(null));
	}
}

/*
 * Produces random account credentials: the shared singleton picks every character of a login or a
 * password on its own from one fixed character table using a SecureRandom, and both kinds go
 * through the same routine.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Service responsible for generating login and password
 */
public final class AccountAuthGenService {

    /**
     * Both sizes serve as loop counts in generateStr, so logins and passwords always come out
     * exactly this long.
     */
    public static final int LOGIN_SIZE = 12;
    public static final int PASSWORD_SIZE = 12;

    // alphanumeric ascii characters
    private static final char[] ALLOWED_CHARS
            = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstujwxyz0123456789".toCharArray();

    public static final AccountAuthGenService INSTANCE = new AccountAuthGenService();

    private final Random random = new SecureRandom();

    private AccountAuthGenService() {
    }

    /**
     * Each pass takes a uniform index in [0, length) from the table; an amount of zero or less
     * gives an empty string.
     */
    private String generateStr(char[] allowedChars, int amount) {
        StringBuilder sb = new StringBuilder();
        char[] characters = allowedChars;
        int length = characters.length;
        for (int i = 0; i < amount; i++) {
            sb.append(characters[random.nextInt(length)]);
        }
        return sb.toString();
    }

    /**
     * Generates a login
     */
    public String generateLogin() {
        return generateStr(ALLOWED_CHARS, LOGIN_SIZE);
    }

    /**
     * Generates a password
     */
    public String generatePassword() {
        return generateStr(ALLOWED_CHARS, PASSWORD_SIZE);
    }
}

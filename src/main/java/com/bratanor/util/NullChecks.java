package com.bratanor.util;

import java.util.IllegalFormatException;

public final class NullChecks
{
    /**
     * A template that does not fit its arguments is returned unformatted instead of failing. A
     * null template becomes "null".
     */
    private static String formatMessage(String template, Object... args)
    {
        String templateString = String.valueOf(template);
        try
        {
            templateString = String.format(templateString, args);
        }
        catch (IllegalFormatException e)
        {

        }
        return templateString;
    }

    //checks object is not null.
    public static void checkNotNull(Object reference)
    {
        checkCondition(reference, true, "Object can not be null.", "");
    }

    // checks reference is not null.
    private static boolean checkCondition(Object reference, boolean throwNullPointerException, String template, Object... args)
    {
        if (reference != null)
        {
            return true;
        }

        final String message = formatMessage(template, args);

        if (throwNullPointerException)
        {
            throw new NullPointerException(message);
        }

        // Reached only when throwing is off, so the caller must act on the false result.
        return false;
    }

    //utility class that handles null reference checking
    public static final class NullCheckGuard
    {
        // when false, a null reference is reported instead of thrown
        private static volatile boolean enabled;

        /**
         * enabled starts false, so a null returns false here until it is set.
         */
        public static boolean checkNotNull(Object reference)
        {
            return checkCondition(reference, enabled, "Object can not be null.", "");
        }
    }
}

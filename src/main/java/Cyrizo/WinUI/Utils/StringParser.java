package Cyrizo.WinUI.Utils;

/**
 * Splits the trailing number from a name, e.g. "dog1" into "dog" and 1.
 */
public class StringParser
{
    public StringParser()
    {
    }

    /**
     * The value of the trailing digits: "dog12" gives 12; a name without them gives -1.
     */
    public int getLastDigits(String text)
    {
        String digits = text.substring(getLastDigitsStart(text));

        // Trailing digits beyond int range, e.g. "a9999999999", throw NumberFormatException.
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    /**
     * "dog12" gives "dog".
     */
    public String getStringWithoutLastDigits(String text)
    {
        return text.substring(0, getLastDigitsStart(text));
    }

    private int getLastDigitsStart(String text)
    {
        int start = text.length();

        // A name made only of digits gives 0, so the prefix is empty.
        while (start > 0 && Character.isDigit(text.charAt(start - 1)))
        {
            start--;
        }

        return start;
    }
}

package Cyrizo.WinUI.Editor;

/**
 * Holds a value that a called method can replace, as an out parameter.
 */
public class Ref<T>
{
	private T _value;

	public Ref(T value)
	{
		_value = value;
	}

	public T getValue()
	{
		return _value;
	}

	/**
	 * Every holder of this Ref sees the replaced value, which is how counts pass back up recursive
	 * calls.
	 */
	public void setValue(T value)
	{
		_value = value;
	}
}

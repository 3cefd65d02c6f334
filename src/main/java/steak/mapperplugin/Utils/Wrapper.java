/*
 * Mutable holder for one value of type T; empty() gives one whose child is null until set.
 */
package steak.mapperplugin.Utils;

public class Wrapper<T>
{
	private T child;

	public static <T> Wrapper<T> empty() {
		return new Wrapper<>();
	}

	public T getChild()
	{
		return child;
	}

	public void setChild(T child)
	{
		this.child = child;
	}
}

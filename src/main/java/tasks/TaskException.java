/*
 * An unchecked wrapper that carries a task failure as its cause.
 */
package tasks;

/**
 * The unchecked exception a Task reports its stored failure with (see TaskRuntimeException).
 */
public class TaskException extends RuntimeException
{

	public TaskException(Throwable cause)
	{
		super(cause);
	}
}

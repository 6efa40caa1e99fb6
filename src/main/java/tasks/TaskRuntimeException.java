package tasks;

/**
 * An unchecked exception that wraps a checked cause embedded in the Task.
 */
public class TaskRuntimeException extends TaskException
{

	/**
	 * Task.getResultOrThrow passes the Task's stored exception in here as the cause.
	 */
	public TaskRuntimeException(Throwable cause)
	{
		super(cause);
	}
}

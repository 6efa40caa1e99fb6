package tasks;

/**
 * Called if the Task succeeds.
 */
public interface OnSuccessListener<T>
{

	/**
	 * Called when the Task is successful.
	 *
	 * @param result
	 *          the result returned by the Task.
	 */
	public void onSuccess(T result);
}

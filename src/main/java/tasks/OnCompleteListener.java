package tasks;

/**
 * Allows a user to receive notification of the completion of a {@link Task}.
 */
public interface OnCompleteListener<T>
{

	/**
	 * Called when the Task completes. Derived classes should override this method to check whether
	 * the underlying asynchronous work was successful, and if so, extract out the resulting value.
	 */
	public void onComplete(Task paramTask);
}

package tasks;

/**
 * Called if the Task fails.
 */
public interface OnFailureListener
{

	/**
	 * Called if the Task failed with an exception.
	 */
	public void onFailure(Exception exception);
}

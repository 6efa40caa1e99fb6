package tasks;

/**
 * Internal callback, implemented by ListenerForwarder, that receives the finished Task itself.
 */
public interface CompletionListener<T>
{

	/**
	 * Called when the Task completes.
	 */
	void onComplete(Task paramTask);
}

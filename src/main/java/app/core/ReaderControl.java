/*
 * Declares a reader's operations: get its model, backReader, abort, status checks and dispose.
 */
package app.core;

public interface ReaderControl
{

	public Object getModel()throws Exception;
	
	public void backReader();
	
	public boolean isReaderFinish();
	
	public void abortReader();

	public boolean isAborted();
	
	public void dispose();
	
	
}

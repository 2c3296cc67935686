/**
 * Handles the loading animation shown while the program's resources load.
 *
 */
interface LoadStatusManager {

	/**
	 * Sets the maximum number of steps expected for the load process.
	 * @param max The number of expected load units.
	 */
	void setMaximum(int max);
	
	/**
	 * Return the maximum number of steps expected for the load process.
	 * @return The number of expected load units.
	 */
	int getMaximum();
	
	/**
	 * Set the number of load units completed.
	 * @param num The number of completed load units.
	 */
	void setProgressNum(int num);
	
	/**
	 * Get the number of load units completed.
	 * @return The number of completed load units.
	 */
	int getProgressNum();
	
	/**
	 * Set the current load text status.
	 * @param text The current load status text.
	 */
	void setProgressText(String text);
	
	/**
	 * Get the current load text status.
	 * @return The current load status text.
	 */
	String getProgressText();
	
	/**
	 * Set the current load text status and advance the progress.
	 * @param text The current load status text.
	 */
	void setProgress(String text);
	
	/**
	 * Set the current load text status and the internal progress counter.
	 * @param text The current load status text.
	 * @param units The number of completed load units.
	 */
	void setProgress(String text, int units);

	/**
	 * Set the visibility of the loading animation.
	 * @param b True to set the animation as visible, false otherwise.
	 */
	void setVisible(boolean b);
	
	/**
	 * Release all misc resources consumed by the load process.
	 */
	void dispose();
}

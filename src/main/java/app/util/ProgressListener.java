/*
 * Callback that receives progress as a long.
 */
package app.util;

public interface ProgressListener {

    public abstract void notifyProgress(long progress);

}

/*
 * Wraps AsyncTask cancellation behind a null check and defines the base task type, which takes no
 * parameters and returns no result.
 */
package app.bitmap.cache;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
	public static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public TaskExecutor() {
	}


	public void cancelTask(BitmapTask task) {
		if(task == null) {

		}else {
			task.cancel(true);
		}

	}

	public static abstract class BitmapTask extends AsyncTask<Void, Void, Void> {
		public BitmapTask() {
		}
	}
}

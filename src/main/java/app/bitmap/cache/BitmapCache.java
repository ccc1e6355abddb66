/*
 * Manages pooled bitmaps and cache entries for background bitmap tasks, keeping the live entries
 * in a replaceable CacheState. recycle cancels the state's current task, returns every active and
 * scrap entry's bitmap to the shared bitmap pool and the entry to the entry pool, then installs a
 * new empty state. releaseEntries only cancels tasks and keeps the scrap entries and their
 * bitmaps. Before the first recycle call, state is null and both counts read 0.
 */
package app.bitmap.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import androidx.core.util.Pools;
import app.bitmap.recycle.Recyclable;

import java.util.Iterator;
import java.util.Map;

public class BitmapCache {

	public Context context;
	public static int cacheSize = 0; //缓存数量
	/**
	 * Static, so every instance shares one pool that holds at most 6 bitmaps; once it is full,
	 * release returns false and keeps nothing.
	 */
	public static Pools.SynchronizedPool<Bitmap> bitmapPool = new Pools.SynchronizedPool<Bitmap>(6);
	public Pools.SimplePool<Object> objectPool = new Pools.SimplePool<Object>(64);
	public Pools.SimplePool<CacheEntry> entryPool = new Pools.SimplePool<CacheEntry>(64);
	public SparseIntArray sizes = new SparseIntArray();
	public SizeListener sizeListener;

	public TaskExecutor executor = new TaskExecutor();
	public CacheState state;


	public BitmapCache(Context context) {
		this.context = context;
		if(cacheSize <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Only the first instance in a process computes this. A width plus height of 3001 px
			// gives 3001 / 4 = 750, plus 1 = 751; a sum of 3000 gives 750 plus 2 = 752.
			cacheSize = (dm.heightPixels + dm.widthPixels) / 4 + ((dm.heightPixels + dm.widthPixels) % 4 == 0?2:1);
		}
	}


	public void recycle(Recyclable recyclable) {

		if(state != null) {
			cancelTask(state.currentTask);
			state.currentTask = null;
			recycleEntries(state.activeEntries);
			recycleEntries(state.scrapEntries);
		}

		// The new state's maps start null, so recycleEntries must tolerate a null map on the next
		// call.
		state = new CacheState();

	}

	public int getScrapCount(){
		return state == null?0:state.scrapCount;
	}

	public void releaseEntries() {
		if(state != null) {
			cancelTask(state.currentTask);
			state.currentTask = null;
			if(state.scrapEntries != null) {
				Iterator<CacheEntry> iterator = state.scrapEntries.values().iterator();

				while(iterator.hasNext()) {
					CacheEntry next = iterator.next();
					cancelTask(next.task);
					next.task = null;
				}

			}
		}
	}

	public final void cancelTask(TaskExecutor.BitmapTask task) {
		if(task != null) executor.cancelTask(task);
	}

	public final void recycleEntries(Map<Object, CacheEntry> entries) {
		if(entries == null) {

		}else {
			Iterator<Map.Entry<Object, CacheEntry>> iterator = entries.entrySet().iterator();

			while(iterator.hasNext()) {
				Map.Entry<Object, CacheEntry> entry = iterator.next();
				recycleEntry(entry.getValue());
			}

			entries.clear();
		}
	}

	public final void recycleEntry(CacheEntry entry) {
		cancelTask(entry.task);
		entry.task = null;
		if(entry.bitmap != null) {
			bitmapPool.release(entry.bitmap);
			entry.bitmap = null;
		}
		entryPool.release(entry);
	}

	public int getActiveCount(){
		return state == null?0:state.activeCount;
	}


	public interface CacheCallback {

	}

	public interface SizeListener {
		void onSizeChanged(int width, int height);
	}

	public static class EmptyBitmapTask extends TaskExecutor.BitmapTask{

		protected Void doInBackground(Void... params) {
			throw new AbstractMethodError();
		}
	}

	public static class CacheEntry {
		public Bitmap bitmap;
		public TaskExecutor.BitmapTask task;
		public Rect bounds = new Rect();
	}

	public static class CacheState {
		public Map<Object, CacheEntry> activeEntries;
		public Map<Object, CacheEntry> scrapEntries;
		public int activeCount;
		public int scrapCount;
		public EmptyBitmapTask currentTask;
	}
}

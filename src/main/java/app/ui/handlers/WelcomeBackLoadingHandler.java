/*
 * Turns an Integer from a stream into the cache flag. Zero saves false and any other value saves
 * true (for example, 2 saves true); the number is then logged.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.functions.Consumer;

public class WelcomeBackLoadingHandler implements Consumer {
	private final WelcomeBackActivity activity;

	public WelcomeBackLoadingHandler(WelcomeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object obj) {
		Integer num = (Integer) obj;
		AppUtils.saveCacheFlag(this.activity, num == 0 ? false : true);
		Log.i("TAG", "accept: " + num);
	}
}
